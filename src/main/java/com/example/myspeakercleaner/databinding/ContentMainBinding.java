/*
 * Binds the layout content_main to typed fields, looking each view up once so callers need not.
 * inflate builds the tree from the layout and gives its root to bind, which can also wrap a tree
 * inflated elsewhere. bind checks nine ids in order and builds the object only when all nine
 * resolve; otherwise it throws with the first missing id. The root is reached only through
 * getRoot(), as no field is bound to the root view itself.
 */
package com.example.myspeakercleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.myspeakercleaner.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ContentMainBinding implements ViewBinding {
  /**
   * The cast root from bind; a layout whose top view is not a ConstraintLayout makes bind throw
   * ClassCastException before any field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearadlayout;

  @NonNull
  public final ImageView save;

  @NonNull
  public final TextView tvHeader;

  /**
   * Private, so only bind creates instances, and it does so only after every lookup has succeeded.
   */
  private ContentMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull BottomNavigationView bottomNavigation, @NonNull Button button,
      @NonNull ConstraintLayout clHeader, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageView2, @NonNull LinearLayout linearadlayout,
      @NonNull ImageView save, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bottomNavigation = bottomNavigation;
    this.button = button;
    this.clHeader = clHeader;
    this.frameLayout = frameLayout;
    this.imageView2 = imageView2;
    this.linearadlayout = linearadlayout;
    this.save = save;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater returns the parent, not
    // the new root; parent here only supplies layout params.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break jumps past the constructor to the error code, with id naming the failed view;
    // lookups follow field order, so only the earliest missing id is reported.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      // The generic lookup casts at this assignment, so a view with id bottom_navigation that is
      // not a BottomNavigationView throws ClassCastException rather than the missing-view error.
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linearadlayout;
      LinearLayout linearadlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearadlayout == null) {
        break missingId;
      }

      id = R.id.save;
      ImageView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // rootView is cast a second time here, which is only reached after every lookup has passed.
      return new ContentMainBinding((ConstraintLayout) rootView, backIv, bottomNavigation, button,
          clHeader, frameLayout, imageView2, linearadlayout, save, tvHeader);
    }
    // For example, with the button id absent, id still holds R.id.button when the break happens
    // and the message ends in "<package>:id/button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
