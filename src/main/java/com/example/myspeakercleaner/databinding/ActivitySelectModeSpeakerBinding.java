/*
 * inflate builds the activity_select_mode_speaker tree and hands its root to bind. bind finds the
 * toolbar and the list by id and wraps them with the root in one binding, and throws if either is
 * absent.
 */
package com.example.myspeakercleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.myspeakercleaner.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding for activity_select_mode_speaker, holding the views the code uses.
 */
public final class ActivitySelectModeSpeakerBinding implements ViewBinding {
  /**
   * bind casts the layout root to ConstraintLayout, so the layout root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final RecyclerView rvSelecMode;

  private ActivitySelectModeSpeakerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar topAppBar, @NonNull RecyclerView rvSelecMode) {
    this.rootView = rootView;
    this.topAppBar = topAppBar;
    this.rvSelecMode = rvSelecMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectModeSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root keeps its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectModeSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards, so bind gets the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_select_mode_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectModeSpeakerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so on a null result the break leaves id naming the missing
    // view. The toolbar is checked before the list.
    missingId: {
      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.rvSelecMode;
      RecyclerView rvSelecMode = ViewBindings.findChildViewById(rootView, id);
      if (rvSelecMode == null) {
        break missingId;
      }

      return new ActivitySelectModeSpeakerBinding((ConstraintLayout) rootView, topAppBar,
          rvSelecMode);
    }
    // getResourceName yields a name such as com.example.myspeakercleaner:id/rvSelecMode for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
