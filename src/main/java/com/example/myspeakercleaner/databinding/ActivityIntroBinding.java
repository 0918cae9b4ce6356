/*
 * Binds the activity_intro layout's views to final fields: a ViewPager2, a TemplateView, a
 * RelativeLayout and an ImageView. The root ConstraintLayout is also exposed as main. The inflate
 * overloads create the layout and hand it to bind. bind checks the four child ids in order and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.example.myspeakercleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.myspeakercleaner.R;
import com.google.android.ads.nativetemplates.TemplateView;

public final class ActivityIntroBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityIntroBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView3,
      @NonNull ConstraintLayout main, @NonNull TemplateView myTemplate,
      @NonNull RelativeLayout relativeLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.main = main;
    this.myTemplate = myTemplate;
    this.relativeLayout = relativeLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added only when asked, so parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup leaves this block with id set to the missing view's id; falling out of it
    // always ends in the exception below.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // main comes from casting the root, not from a search, so a root of another type fails here
      // with ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;
      id = R.id.my_template;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityIntroBinding((ConstraintLayout) rootView, imageView3, main, myTemplate,
          relativeLayout, viewPager);
    }
    // For example, if viewPager alone is absent, the first three lookups pass and id is
    // R.id.viewPager. The message then ends in a resource name ending in id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
