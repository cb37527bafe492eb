/*
 * Gives typed access to the views of the install bottom sheet layout. Callers either inflate the
 * layout through one of the two inflate overloads or pass an already inflated view to bind. bind
 * looks up each required child by ID and wraps the three included sub-layouts in their own
 * bindings. The finished object exposes these as final fields, and getRoot returns the top
 * LinearLayout. If any required view is missing, bind throws rather than returning a partly filled
 * binding.
 */
package io.weldaria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.weldaria.sdk.R;

public final class InstallBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionBtn;

  @NonNull
  public final TextView cancelButtonBtn;

  @NonNull
  public final CardView cardView;

  /**
   * This field, weldariaFooterLayout and stateLayout hold nested bindings rather than views; the
   * included view itself is reached through each binding's own getRoot.
   */
  @NonNull
  public final LayoutExpandedErrorDialogBinding errorDialog;

  @NonNull
  public final LinearLayoutCompat errorDialogLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final LayoutWeldariaFooterBinding weldariaFooterLayout;

  @NonNull
  public final LayoutInstallStateBinding stateLayout;

  @NonNull
  public final TextView titleTv;

  private InstallBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView actionBtn,
      @NonNull TextView cancelButtonBtn, @NonNull CardView cardView,
      @NonNull LayoutExpandedErrorDialogBinding errorDialog,
      @NonNull LinearLayoutCompat errorDialogLayout, @NonNull TextView message,
      @NonNull LayoutWeldariaFooterBinding weldariaFooterLayout,
      @NonNull LayoutInstallStateBinding stateLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.cancelButtonBtn = cancelButtonBtn;
    this.cardView = cardView;
    this.errorDialog = errorDialog;
    this.errorDialogLayout = errorDialogLayout;
    this.message = message;
    this.weldariaFooterLayout = weldariaFooterLayout;
    this.stateLayout = stateLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root tag's layout params are not resolved against any container, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, which keeps the returned view as the
    // layout's own root instead of the parent, as bind requires. parent is still used here to
    // build the layout params.
    View root = inflater.inflate(R.layout.install_bottom_sheet, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, since parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallBottomSheetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // to the error below, which reports its resource name.
    int id;
    missingId: {
      id = R.id.action_btn;
      TextView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.cancel_button_btn;
      TextView cancelButtonBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonBtn == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.error_dialog;
      View errorDialog = ViewBindings.findChildViewById(rootView, id);
      if (errorDialog == null) {
        break missingId;
      }
      // Runs only after the include's root has been found. The nested bind may throw its own
      // missing-view error for children inside the included layout.
      LayoutExpandedErrorDialogBinding binding_errorDialog = LayoutExpandedErrorDialogBinding.bind(errorDialog);

      id = R.id.error_dialog_layout;
      LinearLayoutCompat errorDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorDialogLayout == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.weldaria_footer_layout;
      View weldariaFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (weldariaFooterLayout == null) {
        break missingId;
      }
      LayoutWeldariaFooterBinding binding_weldariaFooterLayout = LayoutWeldariaFooterBinding.bind(weldariaFooterLayout);

      id = R.id.state_layout;
      View stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }
      LayoutInstallStateBinding binding_stateLayout = LayoutInstallStateBinding.bind(stateLayout);

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the root of install_bottom_sheet to be a LinearLayout; any other root
      // type fails here with a ClassCastException.
      return new InstallBottomSheetBinding((LinearLayout) rootView, actionBtn, cancelButtonBtn,
          cardView, binding_errorDialog, errorDialogLayout, message, binding_weldariaFooterLayout,
          binding_stateLayout, titleTv);
    }
    // id still holds the last ID assigned before the break, which is the one whose lookup failed.
    // For example, if the message view is absent, id is R.id.message and the exception text names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
