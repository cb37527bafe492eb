/*
 * Gives typed access to the views of the install screen layout, so callers need no repeated id
 * lookups. A caller either uses inflate, which builds the layout and hands its root to bind, or
 * passes an already inflated root straight to bind. bind finds each child by id in a fixed order
 * and throws on the first required one that is absent. The included footer is resolved through its
 * own binding class. Once built, the object holds only the views found at bind time.
 */
package io.weldaria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.weldaria.sdk.R;

public final class ActivityInstallBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout activityContainer;

  /**
   * This is the same object that getRoot returns, because bind fills it by casting the root, not
   * by looking up a child.
   */
  @NonNull
  public final CoordinatorLayout activityLayout;

  @NonNull
  public final View bar;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * This is the only optional view. bind never checks it, so it stays null when the inflated
   * layout has no main_layout child.
   */
  @Nullable
  public final LinearLayout mainLayout;

  @NonNull
  public final LayoutWeldariaFooterBinding weldariaFooterLayout;

  private ActivityInstallBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout activityContainer, @NonNull CoordinatorLayout activityLayout,
      @NonNull View bar, @NonNull FragmentContainerView fragmentContainer,
      @Nullable LinearLayout mainLayout, @NonNull LayoutWeldariaFooterBinding weldariaFooterLayout) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
    this.activityLayout = activityLayout;
    this.bar = bar;
    this.fragmentContainer = fragmentContainer;
    this.mainLayout = mainLayout;
    this.weldariaFooterLayout = weldariaFooterLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the call returns the layout's own root rather than the
    // parent, which bind needs to cast. Attaching happens separately below, so attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstallBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.activity_container;
      LinearLayout activityContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityContainer == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a CoordinatorLayout fails with
      // ClassCastException rather than the missing-view error.
      CoordinatorLayout activityLayout = (CoordinatorLayout) rootView;

      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.weldaria_footer_layout;
      View weldariaFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (weldariaFooterLayout == null) {
        break missingId;
      }
      // The footer's own children are checked inside its binding, which can throw for them before
      // this bind finishes.
      LayoutWeldariaFooterBinding binding_weldariaFooterLayout = LayoutWeldariaFooterBinding.bind(weldariaFooterLayout);

      return new ActivityInstallBinding((CoordinatorLayout) rootView, activityContainer,
          activityLayout, bar, fragmentContainer, mainLayout, binding_weldariaFooterLayout);
    }
    // Control reaches this point only through a break. The name reported is that of the first
    // missing view in check order, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
