/*
 * Binds the layout exit_as_dialog to typed fields so callers get its views without their own
 * lookups. inflate builds the tree and passes its root to bind, which can also wrap a tree that
 * already exists. bind resolves ten ids in a fixed order, the AdView first, and creates the object
 * only when every one is found; otherwise it throws naming the first missing id. Nothing here
 * loads content into the AdView or sets any text or listener; the binding only holds references.
 */
package com.example.myspeakercleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.myspeakercleaner.R;
import com.google.android.gms.ads.AdView;

public final class ExitAsDialogBinding implements ViewBinding {
  /**
   * Cast root from bind, returned by getRoot(); no field points at the root, so getRoot() is the
   * only way to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView avQCExitDialog;

  @NonNull
  public final ConstraintLayout clCrossLinks;

  @NonNull
  public final ImageView ivLogoChatFont;

  @NonNull
  public final ImageView ivLogoFuelPrice;

  @NonNull
  public final ImageView ivLogoScrollShot;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDoYou;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvQCSponsored;

  @NonNull
  public final TextView tvRate;

  /**
   * Private, so callers reach it only through bind after all ten lookups succeed; arguments are
   * stored as given.
   */
  private ExitAsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AdView avQCExitDialog,
      @NonNull ConstraintLayout clCrossLinks, @NonNull ImageView ivLogoChatFont,
      @NonNull ImageView ivLogoFuelPrice, @NonNull ImageView ivLogoScrollShot,
      @NonNull TextView tvCancel, @NonNull TextView tvDoYou, @NonNull TextView tvExit,
      @NonNull TextView tvQCSponsored, @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.avQCExitDialog = avQCExitDialog;
    this.clCrossLinks = clCrossLinks;
    this.ivLogoChatFont = ivLogoChatFont;
    this.ivLogoFuelPrice = ivLogoFuelPrice;
    this.ivLogoScrollShot = ivLogoScrollShot;
    this.tvCancel = tvCancel;
    this.tvDoYou = tvDoYou;
    this.tvExit = tvExit;
    this.tvQCSponsored = tvQCSponsored;
    this.tvRate = tvRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitAsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitAsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below rather than by the inflater, because the inflater
    // returns the parent instead of the new root when asked to attach.
    View root = inflater.inflate(R.layout.exit_as_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitAsDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break skips the constructor and leaves id naming the view that failed; since
    // avQCExitDialog is checked first, a layout lacking it is reported by that id even if other
    // views are also missing.
    missingId: {
      id = R.id.avQCExitDialog;
      // bind only finds the AdView; a view with this id of another class throws ClassCastException
      // here, not the missing-view error.
      AdView avQCExitDialog = ViewBindings.findChildViewById(rootView, id);
      if (avQCExitDialog == null) {
        break missingId;
      }

      id = R.id.clCrossLinks;
      ConstraintLayout clCrossLinks = ViewBindings.findChildViewById(rootView, id);
      if (clCrossLinks == null) {
        break missingId;
      }

      id = R.id.ivLogoChatFont;
      ImageView ivLogoChatFont = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoChatFont == null) {
        break missingId;
      }

      id = R.id.ivLogoFuelPrice;
      ImageView ivLogoFuelPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoFuelPrice == null) {
        break missingId;
      }

      id = R.id.ivLogoScrollShot;
      ImageView ivLogoScrollShot = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoScrollShot == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDoYou;
      TextView tvDoYou = ViewBindings.findChildViewById(rootView, id);
      if (tvDoYou == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvQCSponsored;
      TextView tvQCSponsored = ViewBindings.findChildViewById(rootView, id);
      if (tvQCSponsored == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      // Reached only when none of the ten lookups returned null, which is what backs the non-null
      // fields.
      return new ExitAsDialogBinding((ConstraintLayout) rootView, avQCExitDialog, clCrossLinks,
          ivLogoChatFont, ivLogoFuelPrice, ivLogoScrollShot, tvCancel, tvDoYou, tvExit,
          tvQCSponsored, tvRate);
    }
    // Example: if tvRate is the only missing id, the nine earlier lookups pass and the message
    // ends in "<package>:id/tvRate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
