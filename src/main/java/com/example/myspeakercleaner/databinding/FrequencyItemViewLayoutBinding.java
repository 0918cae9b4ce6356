/*
 * inflate builds the frequency_item_view_layout tree and hands its root to bind. bind finds the
 * category, description and title text views by id and wraps them with the root in one binding,
 * and throws instead of returning one with a view missing.
 */
package com.example.myspeakercleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.myspeakercleaner.R;

/**
 * View binding for frequency_item_view_layout, holding the views the code uses.
 */
public final class FrequencyItemViewLayoutBinding implements ViewBinding {
  /**
   * bind casts the layout root to ConstraintLayout, so the layout root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMusicCategory;

  @NonNull
  public final TextView tvMusicDesc;

  @NonNull
  public final TextView tvMusicTitle;

  private FrequencyItemViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMusicCategory, @NonNull TextView tvMusicDesc,
      @NonNull TextView tvMusicTitle) {
    this.rootView = rootView;
    this.tvMusicCategory = tvMusicCategory;
    this.tvMusicDesc = tvMusicDesc;
    this.tvMusicTitle = tvMusicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrequencyItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the root keeps its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrequencyItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand when asked, so bind gets the layout root and not
    // the parent.
    View root = inflater.inflate(R.layout.frequency_item_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrequencyItemViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a null view breaks out with id naming it. Lookups run in
    // field order, so only the first missing view is reported.
    missingId: {
      id = R.id.tvMusicCategory;
      TextView tvMusicCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicCategory == null) {
        break missingId;
      }

      id = R.id.tvMusicDesc;
      TextView tvMusicDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicDesc == null) {
        break missingId;
      }

      id = R.id.tvMusicTitle;
      TextView tvMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTitle == null) {
        break missingId;
      }

      return new FrequencyItemViewLayoutBinding((ConstraintLayout) rootView, tvMusicCategory,
          tvMusicDesc, tvMusicTitle);
    }
    // getResourceName gives a name such as com.example.myspeakercleaner:id/tvMusicTitle for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
