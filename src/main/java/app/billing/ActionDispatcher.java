/*
 * Holds one of several unrelated jobs, chosen by the kind field that each constructor sets, and
 * reuses the three Object slots with a different meaning for each job. The MoneyCounterActivity
 * constructor starts a Play Billing connection and stores the client in a static field, which
 * queryInAppPurchases then reads. The Uri constructor builds a storage REST address, and encodeTo
 * treats the slots as encoder tables. findMethod, invokeMethod and invokeQuietly treat the slots
 * as a reflective method signature. onClick runs the dialog confirm actions for kind 7, kind 8 and
 * every other kind.
 */
package app.billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.j_2;

import app.counter.ui.DrawerAdapter;
import app.counter.ui.LoadSaveAdapter;
import app.series.SeriesData;
import colors.ColorUtil;
import analytics.AnalyticsTracker;
import dialogs.BackupTask;
import dialogs.DeleteClickListener;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.storage.k_2;

import state.BillingStateHolder;

import encoding.EncoderEntry;
import encoding.ObjectEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import appdialog.AppDialog;
import widget.ClickListener;
import appdialog.DialogBuilder;

import util.FileUtil;
import paths.BaseUris;

import org.lorrovo.coincounter.R;
import org.lorrovo.coincounter.activity.MoneyCounterActivity;

import billingclient.BillingClientImpl;
import billingclient.BillingResponses;
import billingclient.BillingResult;
import billingclient.BillingServiceConnection;
import billingclient.DetailsRunnable;
import billingclient.PurchasesUpdatedReceiver;

import backup.BackupFile;

import app.billing3.DialogHandler;

import auth.AuthHelper;

import messages.EncodableMessage;

import storage.MoneyCounterStorage;

public class ActionDispatcher
        implements ClickListener
{

    /**
     * onClick switches on this, with cases 7 and 8 and a default branch for any other value, so
     * the same field also decides which dialog action runs.
     */
    public int kind;
    /**
     * Static, so every instance shares the client set by the most recent billing constructor;
     * queryInAppPurchases dereferences it, so that constructor must have run first.
     */
    public static BillingClientImpl billingClient;
    // What these hold depends on kind
    public Object primary;
    public Object secondary;
    public Object tertiary;
    // Kind 6: the product details and the purchase params that BillingResponseHandler stores; the
    // params are what onSelectPurchase launches
    public Object productDetails;
    public Object billingFlowParams;

    /**
     * After creating the client, exactly one of four branches runs: ready, already connecting
     * (state 1), closed (state 3), or a fresh connection attempt. Every branch except a successful
     * bind reports straight to dialoghandler.onBillingSetup. After a successful bind, the result
     * arrives later through the BillingServiceConnection.
     */
    public ActionDispatcher(MoneyCounterActivity activity)
    {
        kind = 6;
        primary = activity;
        BillingResponseHandler responseHandler = new BillingResponseHandler(this);
        // The check runs before any client exists, so a null activity throws without replacing the
        // static client.
        if (activity == null)
        {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        BillingClientImpl billingclient = new BillingClientImpl(activity, responseHandler);
        // The static client is replaced before the connection is tried, so it changes even when
        // setup later fails.
        billingClient = billingclient;
        DialogHandler dialoghandler = new DialogHandler(this, 2);
        if (billingclient.isReady())
        {
            zzb.zzi("BillingClient", "Service connection is valid. No need to re-initialize.");
            billingclient.logger.logSuccess(AuthHelper.successEvent(6));
            dialoghandler.onBillingSetup(BillingResponses.ok);
        } else
        {
            int j;
            if (billingclient.state == 1)
            {
                zzb.zzj("BillingClient", "Client is already in the process of connecting to billing service.");
                BillingStateHolder billingstateholder = billingclient.logger;
                BillingResult billingresult = BillingResponses.alreadyConnecting;
                billingstateholder.o(AuthHelper.buildBillingLog(37, 6, billingresult));
                dialoghandler.onBillingSetup(billingresult);
            } else
            if (billingclient.state == 3)
            {
                zzb.zzj("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                BillingStateHolder billingstateholder1 = billingclient.logger;
                BillingResult billingresult1 = BillingResponses.serviceDisconnected;
                billingstateholder1.o(AuthHelper.buildBillingLog(38, 6, billingresult1));
                dialoghandler.onBillingSetup(billingresult1);
            } else
            {
                // Marking the state as connecting makes a second setup during this attempt take
                // the already-connecting branch instead of binding twice.
                billingclient.state = 1;
                BillingStateHolder stateHolder = billingclient.broadcastManager;
                IntentFilter intentfilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                intentfilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");

                PurchasesUpdatedReceiver receiver = (PurchasesUpdatedReceiver) stateHolder.receiver;
                Context context = (Context)stateHolder.context;
                // The registered flag stops the same receiver from being registered a second time
                // when setup is retried.
                if (!receiver.registered)
                {
                    BillingStateHolder receiverHolder = receiver.holder;
                    // On API 33 and later the receiver goes through a helper that registers it as
                    // not exported; older versions use plain registerReceiver.
                    if (Build.VERSION.SDK_INT >= 33) {
                        com.google.android.gms.internal.ads.ReceiverRegistration.registerNotExported(context, (PurchasesUpdatedReceiver) receiverHolder.receiver, intentfilter);
                    } else {
                        context.registerReceiver((PurchasesUpdatedReceiver) receiverHolder.receiver, intentfilter);
                    }
                    receiver.registered = true;
                }
                zzb.zzi("BillingClient", "Starting in-app billing setup.");
                billingclient.connection = new BillingServiceConnection(billingclient, dialoghandler);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                // Only the first resolved service is used, and an empty or null result sets
                // failure code 41.
                List list = billingclient.context.getPackageManager().queryIntentServices(intent, 0);
                if (list != null && !list.isEmpty())
                {
                    ServiceInfo serviceinfo = ((ResolveInfo)list.get(0)).serviceInfo;
                    if (serviceinfo != null)
                    {
                        String s = serviceinfo.packageName;
                        String s1 = serviceinfo.name;
                        // The bind is attempted only when the resolved service belongs to the Play
                        // Store package and has a class name.
                        if ("com.android.vending".equals(s) && s1 != null)
                        {
                            ComponentName componentname = new ComponentName(s, s1);
                            Intent intent1 = new Intent(intent);
                            intent1.setComponent(componentname);
                            intent1.putExtra("playBillingLibraryVersion", billingclient.libraryVersion);
                            // The flag value 1 is Context.BIND_AUTO_CREATE, and a successful bind
                            // returns at once because the setup result arrives later.
                            if (billingclient.context.bindService(intent1, billingclient.connection, 1))
                            {
                                zzb.zzi("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            zzb.zzj("BillingClient", "Connection to Billing service is blocked.");
                            // Each failure branch stores its own code in j, which the shared
                            // failure path below puts into the billing log.
                            j = 39;
                        } else
                        {
                            zzb.zzj("BillingClient", "The device doesn't have valid Play Store.");
                            j = 40;
                        }
                    } else
                    {
                        j = 1;
                    }
                } else
                {
                    j = 41;
                }
                // Resetting the state to 0 lets a later setup take the connect branch again
                // instead of the already-connecting one.
                billingclient.state = 0;
                zzb.zzi("BillingClient", "Billing service unavailable on device.");
                BillingStateHolder stateHolder1 = billingclient.logger;
                BillingResult billingresult2 = BillingResponses.billingUnavailable;
                stateHolder1.o(AuthHelper.buildBillingLog(j, 6, billingresult2));
                dialoghandler.onBillingSetup(billingresult2);
            }
        }
    }

    /**
     * For a Uri with authority "bucket" whose path normalizes to "img/a.png", the result is
     * base/b/bucket/o/img%2Fa.png. The object path goes through appendPath, which percent-encodes
     * the slash, while the bucket is appended already encoded.
     */
    public ActionDispatcher(Uri uri) {
        kind = 3;
        tertiary = uri;
        primary = BaseUris.baseUri;

        String bucket = uri.getAuthority();
        Uri.Builder builder = ((Uri)primary).buildUpon().appendPath("b").appendEncodedPath(bucket);
        String path = FileUtil.normalizePath(uri.getPath());
        // An empty or root path leaves the address at the bucket level, with no "o" segment.
        if (path.length() > 0 && !"/".equals(path))
        {
            builder = builder.appendPath("o").appendPath(path);
        }
        secondary = builder.build();
    }

    /**
     * The int argument is ignored, and kind is set to 5 again after delegating.
     */
    public ActionDispatcher(DrawerAdapter drawerAdapter, int unused) {
        this(drawerAdapter);
        kind = 5;
    }

    /**
     * The meaning of the three values depends on jobKind; for example, kind 7 expects an adapter,
     * an activity and Resources.
     */
    public ActionDispatcher(Object first, Object second, Object third, int jobKind) {
        kind = jobKind;
        primary = first;
        secondary = second;
        tertiary = third;
    }

    public ActionDispatcher(DrawerAdapter drawerAdapter) {
        kind = 5;
        tertiary = drawerAdapter;
    }

    /**
     * Here primary is the class-to-encoder map, secondary is the value-encoder map and tertiary is
     * the fallback encoder. Only the encoder registered for EncodableMessage is looked up; when it
     * is missing, an EncodingException is thrown before anything is written.
     */
    public final void encodeTo(EncodableMessage message, ByteArrayOutputStream output)
            throws IOException
    {
        DataEncoderContext dataEncoderContext = new DataEncoderContext(output, (Map)primary, (Map)secondary, (EncoderEntry) tertiary);
        ObjectEncoder encoder = (EncoderEntry)((Map)primary).get(EncodableMessage.class);
        if (encoder != null)
        {
            encoder.encode(message, dataEncoderContext);
            return;
        } else
        {
            throw new EncodingException("No encoder for " + EncodableMessage.class);
        }
    }

    /**
     * Returns null when the name in secondary is null, when no public method matches the name and
     * the parameter types in tertiary, or when the return type fails the check against primary.
     */
    public final Method findMethod(Class type)
    {
        String name = (String)secondary;
        Method method = null;
        if (name != null)
        {
            Class parameterTypes[] = (Class[])tertiary;
            Method found;
            try
            {
                found = type.getMethod(name, parameterTypes);
                if ((found.getModifiers() & Modifier.PUBLIC) == 0)
                {
                    found = null;
                }
            }
            catch (NoSuchMethodException e) { found = null; }
            if (found != null)
            {
                Class returnType = (Class)primary;
                // A null primary accepts any return type. With primary set to String.class, a
                // method returning Object is rejected, because
                // String.class.isAssignableFrom(Object.class) is false.
                if (returnType != null && !returnType.isAssignableFrom(found.getReturnType()))
                {
                    return method;
                }
            }
            method = found;
        }
        return method;
    }

    /**
     * A method that cannot be found becomes an AssertionError, and exceptions thrown by the called
     * method propagate wrapped in InvocationTargetException.
     */
    public final Object invokeMethod(Object target, Object... arguments) throws InvocationTargetException
    {
        Method method = findMethod(target.getClass());
        if (method == null)
        {
            throw new AssertionError("Method " + (String)secondary + " not supported for object " + target);
        }
        try
        {
            return method.invoke(target, arguments);
        }
        catch (IllegalAccessException exception)
        {
            AssertionError error = new AssertionError("Unexpectedly could not call: " + method);
            error.initCause(exception);
            throw error;
        }
    }

    /**
     * A method that cannot be found, or an IllegalAccessException, is silently ignored. An
     * exception thrown by the called method is unwrapped: RuntimeExceptions are rethrown as they
     * are, and anything else is wrapped in an AssertionError so no checked exception escapes.
     */
    public final void invokeQuietly(Object receiver, Object... arguments)
    {
        try
        {
            Method method = findMethod(receiver.getClass());
            if (method != null)
            {
                try
                {
                    method.invoke(receiver, arguments);
                }
                catch (IllegalAccessException ignored) { }
            }
        }
        catch (InvocationTargetException exception)
        {
            Throwable target = exception.getTargetException();
            if (target instanceof RuntimeException)
            {
                throw (RuntimeException)target;
            }
            AssertionError error = new AssertionError("Unexpected exception");
            error.initCause(target);
            throw error;
        }
    }

    @Override
    public final void onClick(AppDialog dialog){
        switch (kind){
            // Kind 7 uses primary as the LoadSaveAdapter, secondary as the activity and tertiary
            // as Resources, and asks for confirmation before deleting. The DeleteClickListener
            // receives the original dialog, plus mode 0 for a single item or mode 1 for a
            // multi-selection.
            case 7: {
                Log.d("load dialog", "click neutral button");
                LoadSaveAdapter adapter = (LoadSaveAdapter)primary;
                if (!adapter.multiDeleteMode)
                {
                    int position = adapter.selectedPosition;
                    // A negative position means nothing is selected, so no confirmation is shown.
                    if (position >= 0)
                    {
                        String item = adapter.getItem(position);
                        DialogBuilder builder = new DialogBuilder((MoneyCounterActivity)secondary);
                        builder.setMessage(String.format(((Resources)tertiary).getString(R.string.delete_load_item), item));
                        builder.setPositiveButton(R.string.delete);
                        builder.setNegativeButton(android.R.string.cancel);
                        builder.setNegativeButtonColor(ColorUtil.getColor((Resources)tertiary, R.color.dialog_button_negative));
                        builder.clickListener = new DeleteClickListener(this, dialog, 0);
                        builder.show();
                    }
                } else
                {
                    ArrayList selectedItems = adapter.getSelectedItems();
                    DialogBuilder builder = new DialogBuilder((MoneyCounterActivity)secondary);
                    // The message lists the selection using ArrayList.toString, for example "[a,
                    // b]".
                    builder.setMessage(String.format(((Resources)tertiary).getString(R.string.delete_load_item), selectedItems.toString()));
                    builder.setPositiveButton(R.string.delete);
                    builder.setNegativeButton(android.R.string.cancel);
                    builder.setNegativeButtonColor(ColorUtil.getColor((Resources)tertiary, R.color.dialog_button_negative));
                    builder.clickListener = new DeleteClickListener(this, dialog, 1);
                    builder.show();
                }
                return;
            }
            // Kind 8 uses primary as the name field, secondary as the fallback name and tertiary
            // as the activity. It saves the counter's settings under that name, then refreshes the
            // drawer and subtitle to match.
            case 8: {
                String name = ((EditText)primary).getText().toString().trim();
                // A blank or whitespace-only entry falls back to the name in secondary.
                if (name.length() == 0)
                {
                    name = (String)secondary;
                }
                String data = ((SeriesData) ((MoneyCounterActivity)tertiary).counter.settings).toString();
                MoneyCounterStorage.saveCounter((MoneyCounterActivity)tertiary, name, data);
                ((MoneyCounterActivity)tertiary).drawerFragment.refresh();
                ((MoneyCounterActivity)tertiary).setActionbarSubtitle(name);
                dialog.dismiss();
                AnalyticsTracker.trackEvent((MoneyCounterActivity)tertiary, "Dialog", "Confirm", "Save");
                Activity activity = (MoneyCounterActivity)tertiary;
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                // The backup task starts only when the auto_backup preference is on and a user is
                // signed in; otherwise the save stands alone.
                boolean autoBackup = preferences.getBoolean("auto_backup", false);
                if(autoBackup != true){
                    return;
                }

                MoneyCounterActivity counterActivity = (MoneyCounterActivity)tertiary;
                BackupFile backupFile = AuthHelper.auth.currentUser;
                if(backupFile == null){
                    return;
                }
                new BackupTask(counterActivity, backupFile, 1).execute(new Void[0]);
                return;
            }
            default:{
                // The default branch uses primary as the text field, secondary as the activity and
                // tertiary as the TextView that shows the total label.
                String input = ((EditText)primary).getText().toString().trim();
                Activity activity = (Activity)secondary;
                if (input == null || input.length() == 0){
                    input = "";
                }
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                editor.putString("total_text", input);
                editor.apply();
                activity = (Activity)secondary;
                TextView totalView = (TextView)tertiary;
                // The value is read back straight after apply(), which updates the in-memory
                // preferences immediately, so the new text is returned.
                String text = PreferenceManager.getDefaultSharedPreferences(activity).getString("total_text", "TOTAL");
                // For an empty stored string the view shows a single space; "TOTAL" and any other
                // text are shown as they are.
                totalView.setText(!text.contentEquals("TOTAL") && text.length() == 0 ? " " : text);
                AnalyticsTracker.trackEvent((Activity)secondary, "Dialog", "Confirm", "Edit Total Text");
            }

        }
    }

    /**
     * Sends two requests for the "inapp" product type on the static client, each with a 30000 ms
     * timeout. The first goes to a k_2 callback, and the second goes to a BillingResponseHandler's
     * onQueryPurchasesResponse.
     */
    public final void queryInAppPurchases() {
        k_2 callback = new k_2(4);
        // When the client is not ready, the first request is only logged and no callback is made.
        if (!billingClient.isReady()) {
            billingClient.logger.o(AuthHelper.buildBillingLog(2, 11, BillingResponses.serviceDisconnected));
        } else if (billingClient.submit(new DetailsRunnable(billingClient, "inapp", callback, 4), 30000, new j_2(billingClient, callback, 13), billingClient.callbackHandler()) == null) {
            BillingResult billingresult = billingClient.errorResult();
            billingClient.logger.o(AuthHelper.buildBillingLog(25, 11, billingresult));
        }
        // On each failure path for the second request, the handler is still called with zzu.zzk(),
        // so it hears back even without a query.
        BillingResponseHandler dialogHandler2 = new BillingResponseHandler(this);
        if (!billingClient.isReady()) {
            billingClient.logger.o(AuthHelper.buildBillingLog(2, 9, BillingResponses.serviceDisconnected));
            dialogHandler2.onQueryPurchasesResponse(zzu.zzk());
            return;
        }
        if (TextUtils.isEmpty("inapp")) {
            zzb.zzj("BillingClient", "Please provide a valid product type.");
            billingClient.logger.o(AuthHelper.buildBillingLog(50, 9, BillingResponses.invalidProductType));
            dialogHandler2.onQueryPurchasesResponse(zzu.zzk());
            return;
        }
        if (billingClient.submit(new DetailsRunnable(billingClient, "inapp", dialogHandler2, 3), 30000, new j_2(billingClient, dialogHandler2, 15), billingClient.callbackHandler()) == null) {
            BillingResult billingresult = billingClient.errorResult();
            billingClient.logger.o(AuthHelper.buildBillingLog(25, 9, billingresult));
            dialogHandler2.onQueryPurchasesResponse(zzu.zzk());
        }
    }
}
