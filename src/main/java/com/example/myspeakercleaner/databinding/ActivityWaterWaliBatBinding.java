/*
 * Gives typed, non-null access to the views of the layout activity_water_wali_bat. inflate builds
 * the tree from that layout and passes its root to bind; bind can also be called on a tree that
 * already exists. bind looks up seventeen ids in a fixed order and stops at the first that is
 * missing, throwing with that id's name. main is taken from the root itself rather than looked up.
 * The result holds only final references, so all reading and writing of view state is left to the
 * caller.
 */
package com.example.myspeakercleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.myspeakercleaner.R;

public final class ActivityWaterWaliBatBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind passes the same root object again as main, so both point at one
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView cancelbtn;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final LinearLayout linearadlayout;

  /**
   * Not found by id: it is the cast root, so it equals getRoot() and fails with
   * ClassCastException, not the missing-view error, when the root is not a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView moderatetv;

  @NonNull
  public final TextView normaltv;

  @NonNull
  public final SeekBar seekBar2;

  @NonNull
  public final TextView severetv;

  @NonNull
  public final TextView sidetv;

  @NonNull
  public final TextView slighttv;

  @NonNull
  public final TextView speakerCondition;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView waterStatus;

  /**
   * Private, so an instance exists only after bind has found all seventeen views and cast the
   * root; the arguments are stored as given.
   */
  private ActivityWaterWaliBatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull TextView cancelbtn,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ImageView imageView8, @NonNull LinearLayout linearadlayout,
      @NonNull ConstraintLayout main, @NonNull TextView moderatetv, @NonNull TextView normaltv,
      @NonNull SeekBar seekBar2, @NonNull TextView severetv, @NonNull TextView sidetv,
      @NonNull TextView slighttv, @NonNull TextView speakerCondition, @NonNull TextView textView16,
      @NonNull TextView textView18, @NonNull TextView textView9, @NonNull TextView waterStatus) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.cancelbtn = cancelbtn;
    this.clHeader = clHeader;
    this.constraintLayout2 = constraintLayout2;
    this.imageView8 = imageView8;
    this.linearadlayout = linearadlayout;
    this.main = main;
    this.moderatetv = moderatetv;
    this.normaltv = normaltv;
    this.seekBar2 = seekBar2;
    this.severetv = severetv;
    this.sidetv = sidetv;
    this.slighttv = slighttv;
    this.speakerCondition = speakerCondition;
    this.textView16 = textView16;
    this.textView18 = textView18;
    this.textView9 = textView9;
    this.waterStatus = waterStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment, so the root gets no
   * parent layout params and stays detached.
   */
  @NonNull
  public static ActivityWaterWaliBatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaterWaliBatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attachment even when the caller wants it, since with true it
    // would return the parent instead of the inflated root; the addView below does the attaching
    // afterwards.
    View root = inflater.inflate(R.layout.activity_water_wali_bat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaterWaliBatBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break leaves the block with id still set to the view that failed, skipping the
    // constructor. The order here sets which id is reported when several are missing: textView16,
    // then textView18, then textView9, and later lookups are never tried.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.cancelbtn;
      TextView cancelbtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelbtn == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.linearadlayout;
      LinearLayout linearadlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearadlayout == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.moderatetv;
      TextView moderatetv = ViewBindings.findChildViewById(rootView, id);
      if (moderatetv == null) {
        break missingId;
      }

      id = R.id.normaltv;
      TextView normaltv = ViewBindings.findChildViewById(rootView, id);
      if (normaltv == null) {
        break missingId;
      }

      id = R.id.seekBar2;
      // findChildViewById is generic, so the cast to SeekBar happens at this assignment; a view
      // with id seekBar2 but another class throws ClassCastException instead of the missing-view
      // error.
      SeekBar seekBar2 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar2 == null) {
        break missingId;
      }

      id = R.id.severetv;
      TextView severetv = ViewBindings.findChildViewById(rootView, id);
      if (severetv == null) {
        break missingId;
      }

      id = R.id.sidetv;
      TextView sidetv = ViewBindings.findChildViewById(rootView, id);
      if (sidetv == null) {
        break missingId;
      }

      id = R.id.slighttv;
      TextView slighttv = ViewBindings.findChildViewById(rootView, id);
      if (slighttv == null) {
        break missingId;
      }

      id = R.id.speakerCondition;
      TextView speakerCondition = ViewBindings.findChildViewById(rootView, id);
      if (speakerCondition == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.waterStatus;
      TextView waterStatus = ViewBindings.findChildViewById(rootView, id);
      if (waterStatus == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null, which is what makes the fields'
      // non-null promise hold.
      return new ActivityWaterWaliBatBinding((ConstraintLayout) rootView, backIv, cancelbtn,
          clHeader, constraintLayout2, imageView8, linearadlayout, main, moderatetv, normaltv,
          seekBar2, severetv, sidetv, slighttv, speakerCondition, textView16, textView18, textView9,
          waterStatus);
    }
    // Runs only after a break; for example, if waterStatus is the only missing id, every earlier
    // lookup succeeds and the message ends in "<package>:id/waterStatus".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
