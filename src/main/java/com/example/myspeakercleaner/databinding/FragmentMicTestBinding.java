/*
 * inflate builds the fragment_mic_test tree and hands its root to bind. bind finds the one text
 * view by id and wraps it with the root, or throws if it is absent.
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
 * View binding for fragment_mic_test, holding the views the code uses.
 */
public final class FragmentMicTestBinding implements ViewBinding {
  /**
   * bind casts the layout root to ConstraintLayout, so the layout root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelbtn;

  private FragmentMicTestBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelbtn) {
    this.rootView = rootView;
    this.cancelbtn = cancelbtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMicTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMicTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand, so bind sees the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_mic_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMicTestBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the search, so a null result breaks out with id naming cancelbtn.
    missingId: {
      id = R.id.cancelbtn;
      TextView cancelbtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelbtn == null) {
        break missingId;
      }

      return new FragmentMicTestBinding((ConstraintLayout) rootView, cancelbtn);
    }
    // getResourceName yields a name such as com.example.myspeakercleaner:id/cancelbtn for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
