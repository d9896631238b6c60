/*
 * Binds the views of the activity_kensa layout to typed fields, so an activity can reach them
 * without doing its own lookups. A caller can inflate the layout with either inflate method, both
 * of which end in bind, or can pass an already inflated root straight to bind. bind looks up each
 * required view by ID in a fixed order and throws as soon as one is absent, so every instance it
 * constructs holds a non-null reference in each field. The root must be a LinearLayoutCompat, and
 * that one object is exposed both through getRoot and as linearlayoutRoot.
 */
package com.galnevex.genbachecker3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnevex.genbachecker3.R;
import com.galnevex.genbachecker3.customView.CustomButton;
import com.galnevex.genbachecker3.customView.CustomEditText;
import com.galnevex.genbachecker3.customView.CustomRadioGroup;
import com.galnevex.genbachecker3.customView.CustomTextView;

public final class ActivityKensaBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CustomButton btnFront;

  @NonNull
  public final CustomButton btnNext;

  @NonNull
  public final CustomTextView lblGazoHyoji;

  @NonNull
  public final CustomTextView lblKensaKekkaHantei;

  @NonNull
  public final CustomTextView lblMessage;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this field can never be the
   * one reported as missing.
   */
  @NonNull
  public final LinearLayoutCompat linearlayoutRoot;

  @NonNull
  public final RadioButton radioButtonNG;

  @NonNull
  public final RadioButton radioButtonOK;

  /**
   * Found by its own ID, separately from radioButtonNG and radioButtonOK, which are looked up one
   * by one rather than read out of this group.
   */
  @NonNull
  public final CustomRadioGroup rdoTeiseiKekka;

  @NonNull
  public final CustomEditText txtGyoNo;

  @NonNull
  public final CustomTextView txtHanteiJogen;

  @NonNull
  public final CustomTextView txtHanteiKagen;

  @NonNull
  public final CustomEditText txtHinmokuCd;

  @NonNull
  public final CustomTextView txtHinsituKensaTokusei;

  @NonNull
  public final CustomEditText txtKensaJokyo;

  @NonNull
  public final CustomEditText txtKensaKekka;

  @NonNull
  public final CustomTextView txtKensatokuseiName;

  @NonNull
  public final CustomTextView txtSagyokuName;

  @NonNull
  public final CustomEditText txtTeiryoKekka;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; all fields are final and set once here.
   */
  private ActivityKensaBinding(@NonNull LinearLayoutCompat rootView, @NonNull CustomButton btnFront,
      @NonNull CustomButton btnNext, @NonNull CustomTextView lblGazoHyoji,
      @NonNull CustomTextView lblKensaKekkaHantei, @NonNull CustomTextView lblMessage,
      @NonNull LinearLayoutCompat linearlayoutRoot, @NonNull RadioButton radioButtonNG,
      @NonNull RadioButton radioButtonOK, @NonNull CustomRadioGroup rdoTeiseiKekka,
      @NonNull CustomEditText txtGyoNo, @NonNull CustomTextView txtHanteiJogen,
      @NonNull CustomTextView txtHanteiKagen, @NonNull CustomEditText txtHinmokuCd,
      @NonNull CustomTextView txtHinsituKensaTokusei, @NonNull CustomEditText txtKensaJokyo,
      @NonNull CustomEditText txtKensaKekka, @NonNull CustomTextView txtKensatokuseiName,
      @NonNull CustomTextView txtSagyokuName, @NonNull CustomEditText txtTeiryoKekka) {
    this.rootView = rootView;
    this.btnFront = btnFront;
    this.btnNext = btnNext;
    this.lblGazoHyoji = lblGazoHyoji;
    this.lblKensaKekkaHantei = lblKensaKekkaHantei;
    this.lblMessage = lblMessage;
    this.linearlayoutRoot = linearlayoutRoot;
    this.radioButtonNG = radioButtonNG;
    this.radioButtonOK = radioButtonOK;
    this.rdoTeiseiKekka = rdoTeiseiKekka;
    this.txtGyoNo = txtGyoNo;
    this.txtHanteiJogen = txtHanteiJogen;
    this.txtHanteiKagen = txtHanteiKagen;
    this.txtHinmokuCd = txtHinmokuCd;
    this.txtHinsituKensaTokusei = txtHinsituKensaTokusei;
    this.txtKensaJokyo = txtKensaJokyo;
    this.txtKensaKekka = txtKensaKekka;
    this.txtKensatokuseiName = txtKensatokuseiName;
    this.txtSagyokuName = txtSagyokuName;
    this.txtTeiryoKekka = txtTeiryoKekka;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Satisfies ViewBinding by returning the same LinearLayoutCompat that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityKensaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKensaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit the parent, while
    // still returning the layout's own root rather than the parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.activity_kensa, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKensaBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being searched for; each step assigns it before the search, so
    // after a break it names exactly the view that came back null.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below, while the success path returns
    // from inside, so code after the block runs only when a view is missing.
    missingId: {
      id = R.id.btn_front;
      // findChildViewById searches beneath rootView for this ID; a null result means the inflated
      // layout has no view with that ID.
      CustomButton btnFront = ViewBindings.findChildViewById(rootView, id);
      if (btnFront == null) {
        break missingId;
      }

      id = R.id.btn_next;
      CustomButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.lbl_gazo_hyoji;
      CustomTextView lblGazoHyoji = ViewBindings.findChildViewById(rootView, id);
      if (lblGazoHyoji == null) {
        break missingId;
      }

      id = R.id.lbl_kensa_kekka_hantei;
      CustomTextView lblKensaKekkaHantei = ViewBindings.findChildViewById(rootView, id);
      if (lblKensaKekkaHantei == null) {
        break missingId;
      }

      id = R.id.lbl_message;
      CustomTextView lblMessage = ViewBindings.findChildViewById(rootView, id);
      if (lblMessage == null) {
        break missingId;
      }

      // A cast rather than a lookup: no ID is set for this step, and a root that is not a
      // LinearLayoutCompat fails with ClassCastException, not the missing-view exception.
      LinearLayoutCompat linearlayoutRoot = (LinearLayoutCompat) rootView;

      // The lookup order decides which ID gets reported: if radioButtonNG and txt_gyo_no were both
      // absent, the message would name radioButtonNG, because the search stops at the first null.
      id = R.id.radioButtonNG;
      RadioButton radioButtonNG = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNG == null) {
        break missingId;
      }

      id = R.id.radioButtonOK;
      RadioButton radioButtonOK = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOK == null) {
        break missingId;
      }

      id = R.id.rdo_teisei_kekka;
      CustomRadioGroup rdoTeiseiKekka = ViewBindings.findChildViewById(rootView, id);
      if (rdoTeiseiKekka == null) {
        break missingId;
      }

      id = R.id.txt_gyo_no;
      CustomEditText txtGyoNo = ViewBindings.findChildViewById(rootView, id);
      if (txtGyoNo == null) {
        break missingId;
      }

      id = R.id.txt_hantei_jogen;
      CustomTextView txtHanteiJogen = ViewBindings.findChildViewById(rootView, id);
      if (txtHanteiJogen == null) {
        break missingId;
      }

      id = R.id.txt_hantei_kagen;
      CustomTextView txtHanteiKagen = ViewBindings.findChildViewById(rootView, id);
      if (txtHanteiKagen == null) {
        break missingId;
      }

      id = R.id.txt_hinmoku_cd;
      CustomEditText txtHinmokuCd = ViewBindings.findChildViewById(rootView, id);
      if (txtHinmokuCd == null) {
        break missingId;
      }

      id = R.id.txt_hinsitu_kensa_tokusei;
      CustomTextView txtHinsituKensaTokusei = ViewBindings.findChildViewById(rootView, id);
      if (txtHinsituKensaTokusei == null) {
        break missingId;
      }

      id = R.id.txt_kensa_jokyo;
      CustomEditText txtKensaJokyo = ViewBindings.findChildViewById(rootView, id);
      if (txtKensaJokyo == null) {
        break missingId;
      }

      id = R.id.txt_kensa_kekka;
      CustomEditText txtKensaKekka = ViewBindings.findChildViewById(rootView, id);
      if (txtKensaKekka == null) {
        break missingId;
      }

      id = R.id.txt_kensatokusei_name;
      CustomTextView txtKensatokuseiName = ViewBindings.findChildViewById(rootView, id);
      if (txtKensatokuseiName == null) {
        break missingId;
      }

      id = R.id.txt_sagyoku_name;
      CustomTextView txtSagyokuName = ViewBindings.findChildViewById(rootView, id);
      if (txtSagyokuName == null) {
        break missingId;
      }

      id = R.id.txt_teiryo_kekka;
      CustomEditText txtTeiryoKekka = ViewBindings.findChildViewById(rootView, id);
      if (txtTeiryoKekka == null) {
        break missingId;
      }

      // Reached only when all eighteen ID lookups have succeeded; the root is cast once more here
      // for the root field.
      return new ActivityKensaBinding((LinearLayoutCompat) rootView, btnFront, btnNext,
          lblGazoHyoji, lblKensaKekkaHantei, lblMessage, linearlayoutRoot, radioButtonNG,
          radioButtonOK, rdoTeiseiKekka, txtGyoNo, txtHanteiJogen, txtHanteiKagen, txtHinmokuCd,
          txtHinsituKensaTokusei, txtKensaJokyo, txtKensaKekka, txtKensatokuseiName, txtSagyokuName,
          txtTeiryoKekka);
    }
    // getResourceName turns the numeric ID into its full resource name (package, type and entry
    // name), so the message says which layout entry is missing; the resources come from the root
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here, at bind time, rather than later when some
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
