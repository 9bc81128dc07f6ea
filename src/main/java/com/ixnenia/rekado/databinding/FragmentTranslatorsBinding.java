/*
 * Binds the translators layout, whose root view is the list itself, to a typed holder. Both
 * inflate paths end in bind, which finds the list by ID and throws if it is absent.
 */
package com.ixnenia.rekado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnenia.penza.widgets.ElevationRecyclerView;
import com.ixnenia.rekado.R;

public final class FragmentTranslatorsBinding implements ViewBinding {
  @NonNull
  private final ElevationRecyclerView rootView;

  @NonNull
  public final ElevationRecyclerView translatorsList;

  private FragmentTranslatorsBinding(@NonNull ElevationRecyclerView rootView,
      @NonNull ElevationRecyclerView translatorsList) {
    this.rootView = rootView;
    this.translatorsList = translatorsList;
  }

  @Override
  @NonNull
  public ElevationRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTranslatorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTranslatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the view afterwards means bind always gets the layout
    // root, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_translators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTranslatorsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.translatorsList;
      ElevationRecyclerView translatorsList = rootView.findViewById(id);
      if (translatorsList == null) {
        break missingId;
      }

      // The root is cast to ElevationRecyclerView, so a view whose root is another type throws
      // ClassCastException even when the ID is found.
      return new FragmentTranslatorsBinding((ElevationRecyclerView) rootView, translatorsList);
    }
    String missingId = "translatorsList";
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
