/*
 * Serves as one callback object whose behaviour depends on the wrapped target and the mode number.
 * On billing setup it queries details for a single in-app product. As a dialog click listener it
 * clears counters, handles the load dialog's button or shares text. As a ZipEncoding it is a
 * strict charset codec. Each method casts target to the type it needs, so every target must be
 * paired with the matching use and mode, or a ClassCastException is thrown.
 */
package app.billing3;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import org.lorrovo.coincounter.R;
import org.lorrovo.coincounter.activity.MoneyCounterActivity;

import codec.ByteBufferUtil;
import org.apache.commons.compress.archivers.zip.ZipEncoding;
import appdialog.AppDialog;
import widget.ClickListener;
import billingclient.BillingClientImpl;
import billingclient.BillingResponses;
import billingclient.BillingResult;
import billingclient.DetailsRunnable;
import billingclient.Product;
import billingclient.ProductBuilder;
import billingclient.QueryParams;
import billingparams.ProductDetailsParams;
import auth.AuthHelper;
import state.BillingStateHolder;
import marker.ConstructorMarker;
import app.billing.BillingResponseHandler;
import app.billing.ActionDispatcher;
import app.money.MoneyRowController;
import app.counter.ui.LoadSaveAdapter;
import analytics.AnalyticsTracker;

public final class DialogHandler implements ZipEncoding, ClickListener {
    /**
     * Selects the onClick branch: 3 clears the counters, 4 handles the load dialog's button, and
     * any other value shares the dialog text.
     */
    public final int mode;
    /**
     * Cast per use: ActionDispatcher for billing setup, MoneyCounterActivity for mode 3,
     * LoadSaveAdapter for mode 4, Activity for other modes, and Charset for the codec methods.
     */
    public final Object target;

    public DialogHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Does nothing unless the response code is 0. On success it requests details for the one
     * product and then asks for in-app purchases, whichever query branch was taken.
     */
    public final void onBillingSetup(BillingResult billingResult) {
        if (billingResult.responseCode == 0) {
            Log.i("Billing", "initiate :: The BillingClient is ready");
            ActionDispatcher actionDispatcher = (ActionDispatcher) this.target;
            ProductDetailsParams productDetailsParams = new ProductDetailsParams((ConstructorMarker) null);
            ProductBuilder productBuilder = new ProductBuilder(0);
            productBuilder.productId = "remove_bottom_ads";
            productBuilder.productType = "inapp";
            Object[] objArr = {new Product(productBuilder)};
            ArrayList arrayList = new ArrayList<>(1);
            Object obj = objArr[0];
            Objects.requireNonNull(obj);
            arrayList.add(obj);
            List productList = Collections.unmodifiableList(arrayList);
            // With the single product built above, the list is not empty and the type set below
            // holds one entry, so neither check throws here; play_pass_subs products are left out
            // of the same-type check.
            if (productList == null || productList.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            HashSet hashSet = new HashSet<>();
            for (Product product : (List<Product>) productList) {
                if (!"play_pass_subs".equals(product.productType)) {
                    hashSet.add(product.productType);
                }
            }
            if (hashSet.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            productDetailsParams.productList = zzu.zzj(productList);
            QueryParams queryParams = new QueryParams(productDetailsParams);
            BillingClientImpl billingClient = ActionDispatcher.billingClient;
            BillingResponseHandler responseHandler = new BillingResponseHandler(actionDispatcher);
            // Each of the three failure branches logs its own code and passes the failure result
            // with an empty product list to the handler, so the handler gets a response on every
            // path.
            if (!billingClient.isReady()) {
                BillingStateHolder logger = billingClient.logger;
                BillingResult result = BillingResponses.serviceDisconnected;
                logger.o(AuthHelper.buildBillingLog(2, 7, result));
                responseHandler.onProductDetailsResponse(result, new ArrayList<>());
            } else if (!billingClient.p) {
                zzb.zzj("BillingClient", "Querying product details is not supported.");
                BillingStateHolder logger = billingClient.logger;
                BillingResult result = BillingResponses.FEATURE_NOT_SUPPORTED;
                logger.o(AuthHelper.buildBillingLog(20, 7, result));
                responseHandler.onProductDetailsResponse(result, new ArrayList<>());
            } else if (billingClient.submit(new DetailsRunnable(billingClient, queryParams, responseHandler, 0), 30000L,
                    new androidx.appcompat.widget.j_2(billingClient, responseHandler, 12), billingClient.callbackHandler())
                    == null) {
                // When submit returns null, the client's error result is logged and reported
                // instead.
                BillingResult result = billingClient.errorResult();
                billingClient.logger.o(AuthHelper.buildBillingLog(25, 7, result));
                responseHandler.onProductDetailsResponse(result, new ArrayList<>());
            }
            // Runs on every successful setup, after whichever of the branches above was taken.
            actionDispatcher.queryInAppPurchases();
        }
    }

    @Override
    public final void onClick(AppDialog dialog) {
        switch (this.mode) {
            case 3:
                {
                    MoneyCounterActivity activity = (MoneyCounterActivity) this.target;
                    MoneyRowController counter = activity.counter;
                    int row = 0;
                    // Sets every row from index 0 to getCount() - 1 to zero. With no rows, nothing
                    // is reset, but the refresh, the subtitle change and the event still happen.
                    while (row < counter.getCount()) {
                        counter.setRowValue(row, 0);
                        row++;
                    }
                    activity.drawerFragment.refresh();
                    activity.setActionbarSubtitle("");
                    AnalyticsTracker.trackEvent(activity, "Dialog", "Confirm", "Clear");
                    return;
                }
            case 4:
                {
                    Log.d("load dialog", "clock negative button");
                    LoadSaveAdapter adapter = (LoadSaveAdapter) this.target;
                    // Outside multi-delete mode the button closes the dialog. Inside it, a press
                    // only leaves multi-delete mode and the dialog stays open.
                    if (!adapter.multiDeleteMode) {
                        dialog.dismiss();
                    } else {
                        adapter.setMultiDeleteMode(false);
                    }
                    return;
                }
            default:
                {
                    TextView contentView = dialog.contentView;
                    if (contentView != null) {
                        String text = contentView.getText().toString();
                        // Only text containing http is sent to the share chooser, with the app
                        // name as subject and chooser title. Any exception from starting it is
                        // swallowed.
                        if (text.contains("http")) {
                            String appName = ((Activity) this.target).getResources().getString(R.string.app_name);
                            try {
                                Intent intent = new Intent("android.intent.action.SEND");
                                intent.setType("text/plain");
                                intent.putExtra("android.intent.extra.SUBJECT", appName);
                                intent.putExtra("android.intent.extra.TEXT", text);
                                ((Activity) this.target).startActivity(Intent.createChooser(intent, appName));
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    // Logged even when nothing was shared, for example when the content view is
                    // null or the text has no link.
                    AnalyticsTracker.trackEvent((Activity) this.target, "Dialog", "Confirm", "Share Save");
                    return;
                }
        }
    }

    @Override
    public final String decode(byte[] bytes) throws CharacterCodingException {
        // REPORT makes malformed or unmappable bytes throw CharacterCodingException instead of
        // being replaced.
        return ((Charset) this.target).newDecoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes)).toString();
    }

    @Override
    public final boolean canEncode(String text) {
        CharsetEncoder encoder = ((Charset) this.target).newEncoder();
        encoder.onMalformedInput(CodingErrorAction.REPORT);
        encoder.onUnmappableCharacter(CodingErrorAction.REPORT);
        // Returns false for text the charset cannot represent, without producing bytes.
        return encoder.canEncode(text);
    }

    @Override
    public final ByteBuffer encode(String text) {
        CharsetEncoder encoder = ((Charset) this.target).newEncoder();
        encoder.onMalformedInput(CodingErrorAction.REPORT);
        encoder.onUnmappableCharacter(CodingErrorAction.REPORT);
        CharBuffer chars = CharBuffer.wrap(text);
        int length = text.length();
        // Starts at about 1.5 bytes per char, rounded up. A 10-char string gets 10 + (11 / 2) = 15
        // bytes.
        ByteBuffer buffer = ByteBuffer.allocate(((text.length() + 1) / 2) + length);
        while (chars.remaining() > 0) {
            CoderResult result = encoder.encode(chars, buffer, true);
            // Unencodable chars are taken from chars one by one and written escaped, so encoding
            // carries on past them instead of failing.
            if (result.isUnmappable() || result.isMalformed()) {
                // Each char that cannot be encoded is written out separately, taking up to six bytes.
                if ((result.length() * 6) > buffer.remaining()) {
                    // Makes room for the write position plus six bytes for each bad char before
                    // the escapes are written.
                    int position = buffer.position();
                    buffer = ByteBufferUtil.growBuffer((result.length() * 6) + position, buffer);
                }
                for (int i = 0; i < result.length(); i++) {
                    ByteBufferUtil.appendEscaped(buffer, chars.get());
                }
            } else if (result.isOverflow()) {
                // When the output is full, the buffer is replaced through growBuffer and the chars
                // not yet encoded are tried again on the next pass.
                buffer = ByteBufferUtil.growBuffer(0, buffer);
            } else if (result.isUnderflow()) {
                // Underflow with end of input set means all chars were consumed. Flush writes any
                // final bytes, then the limit and rewind expose exactly the bytes from 0 to the
                // write position.
                encoder.flush(buffer);
                ((Buffer) buffer).limit(buffer.position());
                ((Buffer) buffer).rewind();
                return buffer;
            }
        }
        ((Buffer) buffer).limit(buffer.position());
        ((Buffer) buffer).rewind();
        // Reached when the last chars were used up by the escape step, or when the text was empty
        // (a 0-byte buffer). This path skips flush and returns only the bytes written.
        return buffer;
    }
}
