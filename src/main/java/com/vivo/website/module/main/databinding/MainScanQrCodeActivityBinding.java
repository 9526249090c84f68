/*
 * Gives typed access to the main_scan_qr_code_activity layout: the FrameLayout root, a
 * SymbolImageView under zxing_barcode_back and a DecoratedBarcodeView under zxing_barcode_scanner.
 * The one-argument inflate delegates to the three-argument form with no parent. That form inflates
 * without attaching, optionally adds the view to a parent, and passes it to bind. bind looks up
 * both children in order and throws, naming the first one it cannot find.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.vivo.website.widget.SymbolImageView;
import com.vivo.website.module.main.R;

/**
 * A view binding class for the view 'main_scan_qr_code_activity.xml'.
 */
public final class MainScanQrCodeActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final SymbolImageView barcodeBack;

  @NonNull
  public final DecoratedBarcodeView barcodeScanner;

  private MainScanQrCodeActivityBinding(@NonNull FrameLayout root,
      @NonNull SymbolImageView barcodeBack, @NonNull DecoratedBarcodeView barcodeScanner) {
    this.root = root;
    this.barcodeBack = barcodeBack;
    this.barcodeScanner = barcodeScanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainScanQrCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root takes no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScanQrCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_scan_qr_code_activity, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent; a caller passing true must supply one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScanQrCodeActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view. For example, if
    // the back view is found but the scanner is not, the message names zxing_barcode_scanner.
    missingId: {
      id = R.id.zxing_barcode_back;
      SymbolImageView barcodeBack = ViewBindings.findChildViewById(rootView, id);
      if (barcodeBack == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      DecoratedBarcodeView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      // The cast expects the layout root to be a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new MainScanQrCodeActivityBinding((FrameLayout) rootView, barcodeBack, barcodeScanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
