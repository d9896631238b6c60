/*
 * Binds the five required views of the activity_main layout (three buttons and two labels) to
 * public final fields. Both inflate overloads end in bind, which looks each view up by ID in
 * declaration order and throws with the name of the first ID it cannot find, so a returned binding
 * never holds a null field. Unlike ActivityKensaBinding, no field refers to the root itself; the
 * root is reached only through getRoot.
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
import com.galnevex.genbachecker3.customView.CustomTextView;

/**
 * Main画面用
 **/
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CustomButton btnDownload;

  @NonNull
  public final CustomButton btnReadBarcode;

  @NonNull
  public final CustomButton btnUpload;

  @NonNull
  public final CustomTextView lblMessage;

  @NonNull
  public final CustomTextView lblVersion;

  /**
   * Private; bind is the only caller, and it calls this only after all five lookups have
   * succeeded.
   */
  private ActivityMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CustomButton btnDownload, @NonNull CustomButton btnReadBarcode,
      @NonNull CustomButton btnUpload, @NonNull CustomTextView lblMessage,
      @NonNull CustomTextView lblVersion) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnReadBarcode = btnReadBarcode;
    this.btnUpload = btnUpload;
    this.lblMessage = lblMessage;
    this.lblVersion = lblVersion;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so that layout params come from parent while the
    // returned view is still the layout root; attaching follows only on request, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so on a break it holds the ID that returned null.
    int id;
    missingId: {
      id = R.id.btn_download;
      CustomButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_read_barcode;
      CustomButton btnReadBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnReadBarcode == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      CustomButton btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.lbl_message;
      CustomTextView lblMessage = ViewBindings.findChildViewById(rootView, id);
      if (lblMessage == null) {
        break missingId;
      }

      id = R.id.lbl_version;
      CustomTextView lblVersion = ViewBindings.findChildViewById(rootView, id);
      if (lblVersion == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayoutCompat throws
      // ClassCastException here, after every lookup has passed.
      return new ActivityMainBinding((LinearLayoutCompat) rootView, btnDownload, btnReadBarcode,
          btnUpload, lblMessage, lblVersion);
    }
    // Example: if lbl_version alone is absent, the four earlier lookups pass, id is left at
    // R.id.lbl_version, and the exception message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
