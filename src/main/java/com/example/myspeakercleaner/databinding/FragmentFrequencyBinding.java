/*
 * inflate builds the fragment_frequency tree and passes its root to bind. bind finds the single
 * list view by id and returns it with the root, or throws if it is absent.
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

/**
 * View binding for fragment_frequency, holding the views the code uses.
 */
public final class FragmentFrequencyBinding implements ViewBinding {
  /**
   * bind casts the layout root to ConstraintLayout, so the layout must be rooted in one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMusic;

  private FragmentFrequencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMusic) {
    this.rootView = rootView;
    this.rvMusic = rvMusic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand when asked, so bind gets the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrequencyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the search, so if rvMusic is null the break leaves id naming it for the
    // message.
    missingId: {
      id = R.id.rvMusic;
      RecyclerView rvMusic = ViewBindings.findChildViewById(rootView, id);
      if (rvMusic == null) {
        break missingId;
      }

      return new FragmentFrequencyBinding((ConstraintLayout) rootView, rvMusic);
    }
    // The message carries the full name, such as com.example.myspeakercleaner:id/rvMusic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
