/*
 * Binds the eleven descendant views of layout_expanded_error_dialog, whose root is a MotionLayout,
 * to final fields. Both inflate overloads inflate the layout and hand the root to bind. bind finds
 * each view by id in a fixed order, returning a binding once all are present or throwing with the
 * name of the first absent id. Callers then use the fields for the child views and getRoot for the
 * MotionLayout.
 */
package io.weldaria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.weldaria.sdk.R;

public final class LayoutExpandedErrorDialogBinding implements ViewBinding {
  /**
   * Typed as MotionLayout so callers can use its own API through getRoot without a cast; bind
   * performs that cast once.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final ConstraintLayout dialogHeader;

  @NonNull
  public final TextView errorText;

  /**
   * Bound as a LinearLayoutCompat, not an ImageView, so code that uses it gets a container type.
   */
  @NonNull
  public final LinearLayoutCompat expandIcon;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout solutionContainer;

  @NonNull
  public final TextView solutionText;

  @NonNull
  public final TextView solutionTv;

  @NonNull
  public final CardView sourceCard;

  @NonNull
  public final TextView sourceText;

  private LayoutExpandedErrorDialogBinding(@NonNull MotionLayout rootView,
      @NonNull CardView cardView, @NonNull TextView codeText,
      @NonNull ConstraintLayout dialogHeader, @NonNull TextView errorText,
      @NonNull LinearLayoutCompat expandIcon, @NonNull ImageView imageView2,
      @NonNull ConstraintLayout solutionContainer, @NonNull TextView solutionText,
      @NonNull TextView solutionTv, @NonNull CardView sourceCard, @NonNull TextView sourceText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.codeText = codeText;
    this.dialogHeader = dialogHeader;
    this.errorText = errorText;
    this.expandIcon = expandIcon;
    this.imageView2 = imageView2;
    this.solutionContainer = solutionContainer;
    this.solutionText = solutionText;
    this.solutionTv = solutionTv;
    this.sourceCard = sourceCard;
    this.sourceText = sourceText;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpandedErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no layout params, and the view is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpandedErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the MotionLayout itself; with true it would
    // return the parent, and the MotionLayout cast in bind would fail.
    View root = inflater.inflate(R.layout.layout_expanded_error_dialog, parent, false);
    // Attaching is done by hand after inflation, which needs a non-null parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpandedErrorDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; the last id tried names it in the error.
    int id;
    missingId: {
      // Lookups run in declaration order, so if cardView and source_text were both absent, the
      // error would name cardView, the first one tried.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.code_text;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.dialog_header;
      ConstraintLayout dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      LinearLayoutCompat expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.solution_container;
      ConstraintLayout solutionContainer = ViewBindings.findChildViewById(rootView, id);
      if (solutionContainer == null) {
        break missingId;
      }

      id = R.id.solution_text;
      TextView solutionText = ViewBindings.findChildViewById(rootView, id);
      if (solutionText == null) {
        break missingId;
      }

      id = R.id.solution_tv;
      TextView solutionTv = ViewBindings.findChildViewById(rootView, id);
      if (solutionTv == null) {
        break missingId;
      }

      id = R.id.source_card;
      CardView sourceCard = ViewBindings.findChildViewById(rootView, id);
      if (sourceCard == null) {
        break missingId;
      }

      id = R.id.source_text;
      TextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the layout root is not a MotionLayout, even when all
      // eleven views were found.
      return new LayoutExpandedErrorDialogBinding((MotionLayout) rootView, cardView, codeText,
          dialogHeader, errorText, expandIcon, imageView2, solutionContainer, solutionText,
          solutionTv, sourceCard, sourceText);
    }
    // id still holds the value set just before the failed lookup, for example R.id.solution_tv if
    // that view is absent, and getResourceName gives its package:id/solution_tv form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
