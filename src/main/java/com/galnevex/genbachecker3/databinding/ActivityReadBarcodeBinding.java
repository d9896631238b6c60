/*
 * Binds the activity_read_barcode layout's close button, label and edit text to typed fields.
 * inflate creates the layout and hands its root to bind, and bind is the only place that builds an
 * instance. It checks the three IDs in order and throws with the resource name of the first one
 * missing, so every field is non-null once the binding is constructed.
 */
package com.galnevex.genbachecker3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnevex.genbachecker3.R;
import com.galnevex.genbachecker3.customView.CustomButton;
import com.galnevex.genbachecker3.customView.CustomEditText;
import com.galnevex.genbachecker3.customView.CustomTextView;

public final class ActivityReadBarcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CustomButton btnClose;

  @NonNull
  public final CustomTextView lblBarcode;

  @NonNull
  public final CustomEditText txtBarcode;

  private ActivityReadBarcodeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CustomButton btnClose, @NonNull CustomTextView lblBarcode,
      @NonNull CustomEditText txtBarcode) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.lblBarcode = lblBarcode;
    this.txtBarcode = txtBarcode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the returned root carries no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so the view given to bind is always the inflated
    // root and never parent.
    View root = inflater.inflate(R.layout.activity_read_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadBarcodeBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out to the throw after this block; only a complete set of views
    // reaches the return inside it.
    missingId: {
      id = R.id.btn_close;
      CustomButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.lbl_barcode;
      CustomTextView lblBarcode = ViewBindings.findChildViewById(rootView, id);
      if (lblBarcode == null) {
        break missingId;
      }

      id = R.id.txt_barcode;
      CustomEditText txtBarcode = ViewBindings.findChildViewById(rootView, id);
      if (txtBarcode == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type shows up as ClassCastException only when all
      // three views exist.
      return new ActivityReadBarcodeBinding((LinearLayoutCompat) rootView, btnClose, lblBarcode,
          txtBarcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
