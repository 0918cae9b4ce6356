/*
 * inflate builds the fragment_water_detection tree and passes the root to bind. bind finds the one
 * text view by id and wraps it with the root, or throws if it is absent.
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
 * View binding for fragment_water_detection, holding the views the code uses.
 */
public final class FragmentWaterDetectionBinding implements ViewBinding {
  /**
   * bind casts the layout root to ConstraintLayout, so the layout must be rooted in one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelbtn;

  private FragmentWaterDetectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelbtn) {
    this.rootView = rootView;
    this.cancelbtn = cancelbtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaterDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaterDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand when asked, so bind always gets the layout
    // root and never the parent.
    View root = inflater.inflate(R.layout.fragment_water_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaterDetectionBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the search, so if the view is null the break leaves id naming it.
    missingId: {
      id = R.id.cancelbtn;
      TextView cancelbtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelbtn == null) {
        break missingId;
      }

      return new FragmentWaterDetectionBinding((ConstraintLayout) rootView, cancelbtn);
    }
    // The message includes the full resource name, for example
    // com.example.myspeakercleaner:id/cancelbtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
