/*
 * Binds the activity_user_select layout: two buttons and a Spinner are looked up by ID, and the
 * root itself is exposed both as linearlayoutRoot and through getRoot. bind checks btn_close, then
 * btn_next, then spn_user_cd, and throws with the resource name of the first one missing, so a
 * constructed binding has every field set.
 */
package com.galnevex.genbachecker3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnevex.genbachecker3.R;
import com.galnevex.genbachecker3.customView.CustomButton;

public final class ActivityUserSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CustomButton btnClose;

  @NonNull
  public final CustomButton btnNext;

  /**
   * Same object as rootView; bind assigns the cast root here rather than searching for it.
   */
  @NonNull
  public final LinearLayoutCompat linearlayoutRoot;

  /**
   * A plain platform Spinner, found by ID like the custom-typed buttons.
   */
  @NonNull
  public final Spinner spnUserCd;

  private ActivityUserSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CustomButton btnClose, @NonNull CustomButton btnNext,
      @NonNull LinearLayoutCompat linearlayoutRoot, @NonNull Spinner spnUserCd) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.linearlayoutRoot = linearlayoutRoot;
    this.spnUserCd = spnUserCd;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      CustomButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_next;
      CustomButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // No ID is assigned for this step, since the root is taken as is; a root that is not a
      // LinearLayoutCompat fails here with ClassCastException before spn_user_cd is searched for.
      LinearLayoutCompat linearlayoutRoot = (LinearLayoutCompat) rootView;

      id = R.id.spn_user_cd;
      Spinner spnUserCd = ViewBindings.findChildViewById(rootView, id);
      if (spnUserCd == null) {
        break missingId;
      }

      return new ActivityUserSelectBinding((LinearLayoutCompat) rootView, btnClose, btnNext,
          linearlayoutRoot, spnUserCd);
    }
    // Reached only through a break; id holds the last ID tried, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
