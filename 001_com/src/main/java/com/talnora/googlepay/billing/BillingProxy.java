/*
 * Wraps one static Play Billing client that the whole app shares. Every public request first goes
 * through connection, which builds or reuses the client, and carries on only in its connected
 * callback. Detail lookups then go through queryDetailsAsync, which picks the SkuDetails or
 * ProductDetails API and turns either kind into Sku objects. Store purchase results arrive at one
 * shared update listener, which forwards them to the listener that launchBilling stored last. All
 * state is static and results are posted with runOnUiThread, so every Context passed in must be an
 * Activity.
 */
package com.talnora.googlepay.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.googlepay.callback.QueryCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * The Play Billing client the pay screens use. Callers pass BillingContract callbacks, which are
 * BillingCallback listeners.
 */
public class BillingProxy {
    private static final String TAG = "BillingProxy";
    /**
     * The single client for every call. connection replaces it whenever isConnection is false, and
     * it stays set after endConnection.
     */
    private static BillingClient mBillingClient;
    /**
     * Set by launchBilling just before a flow opens and never cleared, so a later update reaches
     * the listener of the last launch.
     */
    private static BillingCallback.PurListener mPurchaseListener;
    /**
     * True only between a successful setup and a disconnect or endConnection. connection trusts
     * this flag and skips building a client while it is true.
     */
    private static boolean isConnection = false;
    /**
     * Created on the first connection and reused for every client built after it, so all clients
     * report to the same code.
     */
    private static PurchasesUpdatedListener mListener;

    /**
     * Builds the one purchase-update listener that is passed to every client this class creates.
     * Results are posted to the UI thread of the Context captured here, so that Context must be an
     * Activity that stays alive while purchases can arrive.
     */
    private static PurchasesUpdatedListener getListener(Context context){
        // A new anonymous listener is made on each call; connection calls this only while
        // mListener is null.
        PurchasesUpdatedListener listener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {

                // Logged before the post, so every update is logged, even one that arrives when no
                // listener is set. The cast below throws ClassCastException if the captured
                // Context is not an Activity.
                EfunLogUtil.logI(TAG,"onPurchasesUpdated: "+result.getDebugMessage());

                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Updates that arrive before launchBilling has set a listener are logged
                        // and then dropped.
                        if (mPurchaseListener != null) {

                            // Only an OK result lists purchases; every other code goes to fail,
                            // with the response code as decimal text.
                            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                                // A fresh list is built for each update, so purchases from
                                // separate updates never mix.
                                ArrayList<Pur> data = new ArrayList<>();

                                // Under OK, a null purchase list is treated the same as an empty
                                // one.
                                if (purchases != null && !purchases.isEmpty()) {
                                    for(Purchase item : purchases){

                                        try {
                                            // A purchase whose JSON cannot be parsed is dropped,
                                            // so the list may be shorter than the one the library
                                            // gave.
                                            data.add(new Pur(item.getOriginalJson(),item.getSignature()));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }

                                // An OK result with no purchases still reaches the listener as an
                                // empty list, not as a failure.
                                if(data.isEmpty()){
                                    mPurchaseListener.result(data);
                                }else{

                                    // One id for each parsed purchase, in the same order; a
                                    // duplicate id is sent twice.
                                    List<String> skuList = new ArrayList<>();

                                    for (Pur item : data){

                                        skuList.add(item.getSku());
                                    }

                                    // Purchases are handed on only after details are looked up.
                                    // Every branch below, including failure, still calls result
                                    // with the same list, so the listener is called exactly once
                                    // for a successful purchase update.
                                    queryDetailsAsync(context, skuList, new QueryCallback() {
                                        @Override
                                        public void skuResult(BillingResult result, List<SkuDetails> skuDetails) {
                                            ((Activity)context).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Here result is the detail query's result, which
                                                    // shadows the update's result of the same name.
                                                    // queryDetailsAsync already calls back on the UI
                                                    // thread, so the runOnUiThread around this block
                                                    // runs it at once.
                                                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK){

                                                        // An OK answer with a null or empty detail list
                                                        // skips matching and passes the purchases on
                                                        // unchanged.
                                                        if(skuDetails != null && !skuDetails.isEmpty()){

                                                            // For each detail, only the first purchase with an
                                                            // equal id gets it. With two purchases of the same
                                                            // id, the second never receives a detail.
                                                            for(SkuDetails detail : skuDetails){

                                                                for(int i = 0; i < data.size(); i++){

                                                                    if(data.get(i).getSku().equals(detail.getSku())){

                                                                        try {
                                                                            // Sku is built from the detail's raw JSON, the same
                                                                            // text querySkuDetails parses.
                                                                            data.get(i).setSkuDetail(new Sku(detail.getOriginalJson()));
                                                                            // Each purchase gets at most one detail. The break
                                                                            // stops the scan at the first purchase whose sku
                                                                            // matches, even when parsing fails.
                                                                            break;
                                                                        } catch (JSONException e) {
                                                                            e.printStackTrace();
                                                                            break;
                                                                        }
                                                                    }

                                                                }
                                                            }

                                                            // Details that match no purchase are ignored.
                                                            // Purchases with no matching detail are still passed
                                                            // on, with setSkuDetail never called for them.
                                                            mPurchaseListener.result(data);

                                                        }else{
                                                            mPurchaseListener.result(data);
                                                        }


                                                    }else{ //fail
                                                        // A failed detail query is not reported as a
                                                        // failure; the purchases go to result without any
                                                        // details.
                                                        mPurchaseListener.result(data);
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void productResult(BillingResult result, List<ProductDetails> productDetails) {
                                            ((Activity)context).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK){

                                                        if(productDetails != null && !productDetails.isEmpty()){
                                                            for(ProductDetails detail : productDetails){
                                                                for(int i = 0; i < data.size(); i++){
                                                                    // Products are matched by getProductId, with the
                                                                    // same exact-equality rule that the SkuDetails
                                                                    // branch applies through getSku.
                                                                    if(data.get(i).getSku().equals(detail.getProductId())){

                                                                        try {
                                                                            // The JSON is cut out of the product's toString
                                                                            // text: the part before "parsedJson" is taken, then
                                                                            // the text between its first and second single
                                                                            // quote. If that text does not have this shape, the
                                                                            // split throws and the catch below leaves this
                                                                            // purchase without a detail.
                                                                            String responseStr = detail.toString().split("parsedJson")[0].split("'")[1];
                                                                            Gson gson = new Gson();
                                                                            // Gson maps the cut-out JSON onto QueryDetails, and
                                                                            // its toString output is what Sku parses, so the two
                                                                            // formats must stay in step.
                                                                            QueryDetails  queryDetails= gson.fromJson(responseStr, QueryDetails.class);
                                                                            // If fromJson returns null, toString throws
                                                                            // NullPointerException, and the catch below takes
                                                                            // that too, so the purchase keeps no detail.
                                                                            data.get(i).setSkuDetail(new Sku(queryDetails.toString()));
                                                                            break;
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                            break;
                                                                        }
                                                                    }

                                                                }
                                                            }

                                                            mPurchaseListener.result(data);

                                                        }else{
                                                            mPurchaseListener.result(data);
                                                        }


                                                    }else{ //fail
                                                        mPurchaseListener.result(data);
                                                    }
                                                }
                                            });
                                        }
                                    });

                                }



                            }else if(result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED){
                                EfunLogUtil.logW(TAG,"USER_CANCELED");
                                // Cancel and unavailable get fixed messages. Every other code
                                // passes on the library's debug message, which may be empty.
                                mPurchaseListener.fail(String.valueOf(result.getResponseCode()),"USER_CANCELED");
                            }else if(result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE){
                                EfunLogUtil.logW(TAG,"ITEM_UNAVAILABLE");
                                mPurchaseListener.fail(String.valueOf(result.getResponseCode()),"ITEM_UNAVAILABLE");
                            }else {
                                EfunLogUtil.logE(TAG,"onPurchasesUpdated not OK: "+result.getDebugMessage());
                                // The code goes out as decimal text; for example, a response code
                                // of 5 becomes "5".
                                mPurchaseListener.fail(String.valueOf(result.getResponseCode()),result.getDebugMessage());
                            }
                        }
                    }
                });
            }
        };
       return listener;
    }

    /**
     * Makes sure a connected client exists, then calls connected or disConnection on the UI
     * thread. A client is reused only while isConnection is true. Otherwise a new client is built,
     * and the old one is not ended.
     */
    private static void connection(Context context, final BillingCallback.Connection connection){

        // With a null context or callback nothing is reported at all.
        if(context == null || connection == null){
            return;
        }

        // While a setup is still pending, isConnection is false, so a second call here builds
        // another client and starts another connection.
        if (mBillingClient != null && isConnection){
            EfunLogUtil.logI(TAG, "connection: Billing Service is Connected");
            // On reuse, connected runs at once on the caller's own thread, not posted, unlike on
            // the fresh-connection path below.
            connection.connected();
            return;
        }

        // The listener is created only once, so its captured Context is whichever one came in
        // first.
        if(mListener == null){
            mListener = getListener(context);
        }

        // Pending purchases must be enabled before build. Purchases then come back with a PENDING
        // state, and consume refuses to use them.
        mBillingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(mListener)
                .build();
        // Setup finishes asynchronously; the caller's connected or disConnection runs only from
        // these callbacks.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                EfunLogUtil.logI(TAG,"onBillingSetupFinished: "+billingResult.getDebugMessage());

                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only OK marks the client connected. Any other setup code leaves
                        // isConnection false, so the next call tries again with a new client.
                        if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                            // isConnection is only changed on the UI thread, in line with the
                            // reads that happen there.
                            isConnection = true;
                            connection.connected();
                        } else {
                            isConnection = false;
                            EfunLogUtil.logW(TAG,"onBillingSetupFinished: connection result is not OK");
                            EfunLogUtil.logW(TAG,"onBillingSetupFinished ResponseCode: "+billingResult.getResponseCode());
                            // The text carries the code; a setup answered with code 3, for
                            // example, gives "onBillingSetupFinished ResponseCode: 3".
                            connection.disConnection("onBillingSetupFinished ResponseCode: "+billingResult.getResponseCode());
                        }
                    }
                });
            }
            @Override
            public void onBillingServiceDisconnected() {

                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After a drop the flag is cleared, so the next call builds and connects a
                        // fresh client. No retry is made here.
                        isConnection = false;
                        EfunLogUtil.logW(TAG,"onBillingServiceDisconnected: Billing Service Disconnected");
                        // A drop later in the client's life reports to this same Connection
                        // object, so disConnection can reach a callback that already got
                        // connected.
                        connection.disConnection("Billing Service Disconnected");
                    }
                });
            }
        });
    }

    /**
     * Returns the in-app item details for the given ids. The list passed in is changed: empty
     * strings and nulls are removed from it.
     */
    public static void querySkuDetails(Context context,  List<String> skuList, BillingCallback.SkuListener skuListener){

        EfunLogUtil.logI(TAG, "querySkuDetails: Called!"  );

        // Without a listener there is nowhere to report, so the call is ignored.
        if (skuListener == null){
            EfunLogUtil.logW(TAG, "querySkuDetails: skuListener is null");
            return;
        }

        // From here on every problem goes to fail as text only, because SkuListener takes no
        // separate error code.
        if(context == null){
            skuListener.fail("context is null");
            return;
        }

        // A null or empty list fails before the list is changed, so removeAll never runs on a null
        // list.
        if (skuList == null || skuList.isEmpty()) {
            skuListener.fail("skuList is empty");
            return;
        }

        List<String> removeSkuList = new ArrayList<>();
        removeSkuList.add("");
        removeSkuList.add(null);

        // removeAll takes out every copy. For example, ["a", "", null, "b"] becomes ["a", "b"].
        skuList.removeAll(removeSkuList);

        // A list that held only blank ids, for example ["", null], is empty now and fails with the
        // same message as an empty input.
        if (skuList.isEmpty()) {
            skuListener.fail("skuList is empty");
            return;
        }

        // skuList is read later in the connected callback, so changes the caller makes to the same
        // list before then are seen by the query.
        connection(context, new BillingCallback.Connection() {
            @Override
            public void connected() {
                queryDetailsAsync(context, skuList, new QueryCallback() {
                    @Override
                    public void skuResult(BillingResult result, List<SkuDetails> skuDetails) {
                        // These results are handled on the thread queryDetailsAsync posts to,
                        // which is the UI thread.
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK){
                            ArrayList<Sku> data = new ArrayList<>();

                            // An OK answer with no details still calls result with an empty list,
                            // not fail.
                            if(skuDetails != null && !skuDetails.isEmpty()){
                                for(SkuDetails detail : skuDetails){
                                    try {
                                        // Items whose JSON cannot be parsed are left out, and the
                                        // rest are still returned.
                                        data.add(new Sku(detail.getOriginalJson()));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // The list can be shorter than the ids asked for. Unknown ids and
                            // unparsable items are both absent, with no sign of which ids are
                            // missing.
                            skuListener.result(data);
                        }else{
                            EfunLogUtil.logW(TAG,"onSkuDetailsResponse: Response Code is not OK");
                            EfunLogUtil.logW(TAG,"onSkuDetailsResponse ResponseCode: "+result.getResponseCode());
                            // The message has the form "onSkuDetailsResponse ResponseCode: N"; no
                            // separate code argument is passed.
                            skuListener.fail("onSkuDetailsResponse ResponseCode: "+result.getResponseCode());
                        }
                    }

                    @Override
                    public void productResult(BillingResult result, List<ProductDetails> productDetails) {
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK){
                            ArrayList<Sku> data = new ArrayList<>();

                            if (productDetails != null && !productDetails.isEmpty()) {
                                for (ProductDetails detail : productDetails) {
                                    try {
                                        // This is the same toString cut as in the update listener,
                                        // so both depend on the same text shape.
                                        String responseStr = detail.toString().split("parsedJson")[0].split("'")[1];
                                        Gson gson = new Gson();
                                        QueryDetails  queryDetails= gson.fromJson(responseStr, QueryDetails.class);
                                        data.add(new Sku(queryDetails.toString()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Products whose text cannot be cut or parsed are left out without any
                            // failure report.
                            skuListener.result(data);
                        }else{
                            EfunLogUtil.logW(TAG,"onSkuDetailsResponse: Response Code is not OK");
                            EfunLogUtil.logW(TAG,"onSkuDetailsResponse ResponseCode: "+result.getResponseCode());
                            // Same text as the SkuDetails branch, so a caller cannot tell which
                            // API was used.
                            skuListener.fail("onSkuDetailsResponse ResponseCode: "+result.getResponseCode());
                        }
                    }
                });
            }

            @Override
            public void disConnection(String error) {
                // A later drop also reports here, so fail can follow an earlier result for the
                // same call.
                skuListener.fail(error);
            }
        });
    }

    /**
     * Asks for details through one of two library APIs, chosen by the feature probe below. Either
     * way the callback runs on the UI thread, and only one of its two methods is called. The
     * caller must have a connected mBillingClient.
     */
    private static void queryDetailsAsync(Context context, List<String> skuList, QueryCallback callback){
        EfunLogUtil.logI(TAG,"queryDetailsAsync: Called!");

        // A null mBillingClient throws NullPointerException here. Every caller shown runs only
        // after connection has built a client.
        BillingResult result = mBillingClient.isFeatureSupported("fff");

        // Probe result -2 selects the SkuDetails query, otherwise ProductDetails is used
        if(result.getResponseCode() == -2){

            EfunLogUtil.logI(TAG,"querySkuDetailsAsync: Called!");

            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            // Only in-app items are queried, never subscriptions.
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
            // Neither branch checks the ids. querySkuDetails has already stripped blanks, while
            // the purchase paths pass ids straight from parsed purchases.
            mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                    EfunLogUtil.logI(TAG,"onSkuDetailsResponse: "+billingResult.getDebugMessage());
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null callback is allowed; the answer is then only logged and
                            // dropped.
                            if(callback != null) {
                                callback.skuResult(billingResult, list);
                            }
                        }
                    });
                }
            });

        }else{

            EfunLogUtil.logI(TAG,"queryProductDetailsAsync: Called!");

            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();

            // For example, ids ["a", "b"] give two Product entries, each of the in-app type, in
            // one request.
            for (int i=0;i<skuList.size();i++) {
                // Each id becomes its own product entry with the in-app type.
                productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(skuList.get(i)).setProductType(BillingClient.SkuType.INAPP).build());
            }

            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder().setProductList(productList).build();

            mBillingClient.queryProductDetailsAsync(queryProductDetailsParams,new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {

                    EfunLogUtil.logI(TAG,"onProductDetailsResponse: "+billingResult.getDebugMessage());
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(callback != null) {
                                callback.productResult(billingResult, list);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Looks up the purchase history first and then the owned in-app purchases. Only the owned
     * purchases are returned; the history result only decides whether the second query is run.
     */
    public static void queryPurchases(final Context context, BillingCallback.PurListener historyListener){
        EfunLogUtil.logI(TAG, "queryPurchases: Called!" );

        // With no listener the call is dropped before connecting, so no client is created for it.
        if (historyListener == null){
            EfunLogUtil.logW(TAG, "queryPurchases: history listener is null");
            return;
        }

        if(context == null){
            // Error codes "e1" and "e-1" come from this class. The rest are library response codes
            // turned into text.
            historyListener.fail("e1","context is null");
            return;
        }

        // The history query runs only once a client is connected; with a reused client it starts
        // at once on the caller's thread.
        connection(context, new BillingCallback.Connection() {
            @Override
            public void connected() {

                QueryPurchaseHistoryParams inapp = QueryPurchaseHistoryParams.newBuilder()
                        .setProductType(BillingClient.SkuType.INAPP).build();

                mBillingClient.queryPurchaseHistoryAsync(inapp, new PurchaseHistoryResponseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(BillingResult historyResult, List<PurchaseHistoryRecord> list) {
                        EfunLogUtil.logI(TAG,"onPurchaseHistoryResponse: "+historyResult.getDebugMessage());

                                // This callback is not posted to the UI thread. Only the later
                                // steps and the failure report below are.
                                if (historyResult.getResponseCode() == BillingClient.BillingResponseCode.OK){

                                    // The owned-purchase query also asks for the in-app type, so
                                    // subscriptions are never returned.
                                    QueryPurchasesParams querySubsParams =
                                            QueryPurchasesParams.newBuilder()
                                                    .setProductType(BillingClient.SkuType.INAPP).build();
                                    // mBillingClient is read at this moment, so if connection has
                                    // replaced the client in between, this query goes to the newer
                                    // one.
                                    mBillingClient.queryPurchasesAsync(querySubsParams, new PurchasesResponseListener() {
                                        @Override
                                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                                            EfunLogUtil.logI(TAG,"purchasesResult: "+billingResult.getDebugMessage());
                                            ((Activity)context).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // This is the owned-purchase result; the history
                                                    // result was already OK for the call to get here.
                                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){

                                                        // Each parsed purchase is passed on as is. Unlike
                                                        // the update listener, no details are looked up, so
                                                        // setSkuDetail is never called on these.
                                                        ArrayList<Pur> data = new ArrayList<>();

                                                        if(list != null && !list.isEmpty()){
                                                            for(Purchase item : list){
                                                                try {
                                                                    // Purchases that cannot be parsed are skipped, as in
                                                                    // the update listener.
                                                                    data.add(new Pur(item.getOriginalJson(), item.getSignature()));
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        }
                                                        // OK with an empty list and OK with a null list both
                                                        // give result with an empty list.
                                                        historyListener.result(data);

                                                    }else {
                                                        EfunLogUtil.logW(TAG,"purchasesResult: Response Code is not OK");
                                                        String errorCode = String.valueOf(billingResult.getResponseCode());
                                                        EfunLogUtil.logW(TAG,"purchasesResult ResponseCode: "+errorCode);
                                                        String msg = billingResult.getDebugMessage();
                                                        // An empty debug message is replaced, so fail always
                                                        // gets a non-empty text.
                                                        if (TextUtils.isEmpty(msg)){
                                                            msg = "purchasesResult: Response Code is "+errorCode;
                                                        }
                                                        // For example, code 6 with an empty debug message
                                                        // gives fail("6", "purchasesResult: Response Code is
                                                        // 6").
                                                        historyListener.fail(errorCode,msg);
                                                    }
                                                }
                                            });
                                        }
                                    });

                                }else {
                                    ((Activity)context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A failed history query ends the call, and the owned
                                            // purchases are never asked for.
                                            EfunLogUtil.logW(TAG,"onPurchaseHistoryResponse: Response Code is not OK");
                                            String errorCode = String.valueOf(historyResult.getResponseCode());
                                            EfunLogUtil.logW(TAG,"onPurchaseHistoryResponse ResponseCode: "+errorCode);
                                            String msg = historyResult.getDebugMessage();
                                            if (TextUtils.isEmpty(msg)){
                                                msg = "onPurchaseHistoryResponse: Response Code is "+errorCode;
                                            }
                                            historyListener.fail(errorCode,msg);
                                        }
                                    });
                                }
                    }
                });
            }

            @Override
            public void disConnection(String error) {
                // Connection failures use code "e-1", the same as launchBilling. A drop after
                // connected can also bring this after result.
                historyListener.fail("e-1",error);
            }
        });
    }

    /**
     * Looks up the item's details, then opens the purchase screen for it. The outcome comes later
     * through the shared update listener, which is set to purchaseListener just before the flow
     * starts. Errors found before the flow starts go straight to purchaseListener.
     */
    public static void launchBilling(final Activity activity, final String sku, final String obfuscatedAccountId, final String obfuscatedProfileId, BillingCallback.PurListener purchaseListener){
        EfunLogUtil.logI(TAG,"launchBilling: Called!");

        // A null listener drops the call, because every outcome would be reported through it.
        if (purchaseListener == null){
            EfunLogUtil.logW(TAG, "launchBilling: purchase listener is null ");
            return;
        }

        // Checks run in order, activity then sku, so a call missing both reports only "e1".
        if(activity == null){
            purchaseListener.fail("e1","activity is null");
            return;
        }
        // "e2" covers both a null and an empty sku.
        if (TextUtils.isEmpty(sku)){
            purchaseListener.fail("e2","sku is empty");
            return;
        }

        // The activity is also the Context given to connection; if no shared update listener
        // exists yet, this activity becomes the one it posts to.
        connection(activity, new BillingCallback.Connection() {
            @Override
            public void connected() {
                // A one-element list, so the detail query asks only for this id.
                List<String> skuList = new ArrayList<>();
                skuList.add(sku);
                // Both detail branches check the result and open the flow the same way; they
                // differ only in how the flow parameters are built.
                queryDetailsAsync(activity, skuList, new QueryCallback() {
                    @Override
                    public void skuResult(final BillingResult skuResult, final List<SkuDetails> skuDetails) {
                        // queryDetailsAsync already calls back on the UI thread, so this
                        // runOnUiThread runs the block at once.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A non-OK detail result fails with the library's code as text, so
                                // those codes and the "e" codes share one field.
                                if (skuResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                                    if(skuDetails != null && !skuDetails.isEmpty()){

                                        for (SkuDetails details: skuDetails) {
                                            EfunLogUtil.logI(TAG,"onSkuDetailsResponse: "+details.toString());

                                            // The flow is started only for the exact requested id.
                                            // If the details list has no match, neither the flow
                                            // nor any callback is started.
                                            if (sku.equals(details.getSku())){

                                                // The listener is stored only when a flow is about
                                                // to open, so one launch replaces the listener from
                                                // the last one.
                                                mPurchaseListener = purchaseListener;

                                                // This is the SkuDetails flow: the details object
                                                // found goes straight into the builder.
                                                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                                                builder.setSkuDetails(details);
                                                builder.setObfuscatedAccountId(obfuscatedAccountId);
                                                builder.setObfuscatedProfileId(obfuscatedProfileId);
                                                // The BillingResult returned here is not read; the
                                                // outcome is taken only from the shared update
                                                // listener.
                                                mBillingClient.launchBillingFlow(activity,builder.build());

                                                // Stops at the first match, so at most one flow
                                                // opens per call.
                                                break;
                                            }
                                        }
                                    }else{
                                        EfunLogUtil.logW(TAG,"onSkuDetailsResponse: sku is not support");
                                        // "e4" means the query worked but gave back no details for
                                        // this id.
                                        purchaseListener.fail("e4","onSkuDetailsResponse: sku is not support");
                                    }
                                }else {
                                    EfunLogUtil.logW(TAG,"onSkuDetailsResponse: Response code is not ok");
                                    String errorCode = String.valueOf(skuResult.getResponseCode());
                                    EfunLogUtil.logW(TAG,"onSkuDetailsResponse ResponseCode: "+errorCode);
                                    String msg = skuResult.getDebugMessage();
                                    if (TextUtils.isEmpty(msg)){
                                        msg = "onSkuDetailsResponse: Response code is "+errorCode;
                                    }
                                    purchaseListener.fail(errorCode,msg);
                                }
                            }
                        });
                    }

                    @Override
                    public void productResult(BillingResult skuResult, List<ProductDetails> productDetails) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (skuResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                                    if(productDetails != null && !productDetails.isEmpty()){
                                        for (ProductDetails details: productDetails) {
                                            EfunLogUtil.logI(TAG,"onSkuDetailsResponse: "+details.toString());
                                            // Matched by product id, with the same exact-equality
                                            // rule as the SkuDetails branch.
                                            if (sku.equals(details.getProductId())){

                                                mPurchaseListener = purchaseListener;

                                                // This is the ProductDetails flow: the details are
                                                // wrapped in a params entry, and that entry goes
                                                // into a list.
                                                BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
                                                builder.setProductDetails(details);

                                                // Items that have subscription offers get an offer
                                                // token. When there are several offers, the last one
                                                // set wins.
                                                List<ProductDetails.SubscriptionOfferDetails> offerDetailList = details.getSubscriptionOfferDetails();

                                                if (offerDetailList != null && offerDetailList.size() > 0) {
                                                    for (ProductDetails.SubscriptionOfferDetails item: offerDetailList) {
                                                        builder.setOfferToken(item.getOfferToken());
                                                    }
                                                }

                                                List<BillingFlowParams.ProductDetailsParams> productParams = new ArrayList<>();
                                                // Only one entry is added, so a flow always buys a
                                                // single product.
                                                productParams.add(builder.build());

                                                BillingFlowParams.Builder flowParaBuilder = BillingFlowParams.newBuilder();
                                                flowParaBuilder.setProductDetailsParamsList(productParams);
                                                flowParaBuilder.setObfuscatedAccountId(obfuscatedAccountId);
                                                flowParaBuilder.setObfuscatedProfileId(obfuscatedProfileId);
                                                mBillingClient.launchBillingFlow(activity,flowParaBuilder.build());

                                                break;
                                            }

                                        }
                                    }else{
                                        EfunLogUtil.logW(TAG,"onSkuDetailsResponse: sku is not support");
                                        purchaseListener.fail("e4","onSkuDetailsResponse: sku is not support");
                                    }
                                }else {
                                    EfunLogUtil.logW(TAG,"onSkuDetailsResponse: Response code is not ok");
                                    String errorCode = String.valueOf(skuResult.getResponseCode());
                                    EfunLogUtil.logW(TAG,"onSkuDetailsResponse ResponseCode: "+errorCode);
                                    String msg = skuResult.getDebugMessage();
                                    if (TextUtils.isEmpty(msg)){
                                        msg = "onSkuDetailsResponse: Response code is "+errorCode;
                                    }
                                    purchaseListener.fail(errorCode,msg);
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void disConnection(String error) {
                // The caller gets "e-1" with the connection's text, for example "Billing Service
                // Disconnected". A drop while the purchase screen is open also reports here,
                // through this same callback.
                purchaseListener.fail("e-1",error);
            }
        });
    }

    /**
     * Consumes one purchase so that the item can be bought again. Nulls, a state other than
     * PURCHASED, or an empty token stop the call without telling the listener.
     */
    public static void consume(Context context, final Pur pur, final BillingCallback.ConsumeListener listener){
        EfunLogUtil.logI(TAG,"consume: Called!");

        // Every early return below only logs. The checks run context, pur, state, then token, and
        // the first that fails ends the call.
        if (context == null) {
            EfunLogUtil.logW(TAG,"consume: context is null");
            return;
        }
        if (pur == null) {
            EfunLogUtil.logW(TAG,"consume: pur is null");
            return;
        }
        EfunLogUtil.logI(TAG,"consume: " + pur.getSkuDetail());

        if(pur.getPurchaseState() != Purchase.PurchaseState.PURCHASED){
            EfunLogUtil.logI(TAG,"consume: purchase state is not PURCHASED. Should not be consume");
            EfunLogUtil.logW(TAG,"consume: purchase state is not PURCHASED. Should not be consume");
            return;
        }
        // A purchase that is not acknowledged is only logged. Consuming it still goes ahead.
        if(!pur.isAcknowledged()){
            EfunLogUtil.logI(TAG,"consume: purchase is not acknowledged");
            EfunLogUtil.logW(TAG,"consume: purchase is not acknowledged");
        }

        if (TextUtils.isEmpty(pur.getPurchaseToken())){
            EfunLogUtil.logW(TAG,"consume: purchase token is empty");
            return;
        }

        // Reaching here needs a PURCHASED state and a non-empty token; the acknowledged flag is
        // not required.
        connection(context, new BillingCallback.Connection() {
            @Override
            public void connected() {
                // The token is read from pur again inside the callback, once the connection is
                // ready.
                ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(pur.getPurchaseToken()).build();

                // consumeAsync goes to whichever client is current at this point.
                mBillingClient.consumeAsync(params, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String outToken) {
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                EfunLogUtil.logI(TAG,"onConsumeResponse: "+billingResult.getResponseCode());
                                EfunLogUtil.logI(TAG,"onConsumeResponse: "+billingResult.getDebugMessage());
                                EfunLogUtil.logI(TAG,"onConsumeResponse outToken: "+outToken);
                                // The listener gets the token whatever the response code is, so a
                                // failed consume reports the same way as a successful one. Callers
                                // must check the logs or query again to tell them apart.
                                if (listener != null) {
                                    listener.result(outToken);
                                }
                            }
                        });

                    }
                });
            }

            @Override
            public void disConnection(String error) {
                // A connection failure is only logged, and the listener is never called.
                EfunLogUtil.logW(TAG,"consume disConnection: "+error);
            }
        });
    }

    /**
     * Consumes a purchase the server has already delivered. Unlike consume, the listener is told
     * how it went: the token when the consume succeeded, an empty string when it failed or no
     * connection could be made.
     */
    public static void consumeAcknowledged(final Context context, final Pur pur, final BillingCallback.ConsumeListener listener){
        EfunLogUtil.logI(TAG,"consumeAcknowledged: Called!");

        // Any of the three missing ends the call with an empty string, the same value a failed
        // consume gives, so callers test for an empty result.
        if (context == null || pur == null || TextUtils.isEmpty(pur.getPurchaseToken())) {
            EfunLogUtil.logW(TAG,"consumeAcknowledged: context, purchase or token is empty");
            if (listener != null) {
                listener.result("");
            }
            return;
        }

        // Unlike consume, the purchase state is not checked here; only the token must be present.
        connection(context, new BillingCallback.Connection() {
            @Override
            public void connected() {
                ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(pur.getPurchaseToken()).build();

                mBillingClient.consumeAsync(params, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(final BillingResult billingResult, final String outToken) {
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                EfunLogUtil.logI(TAG,"consumeAcknowledged onConsumeResponse: "+billingResult.getResponseCode());
                                if (listener != null) {
                                    // Only OK hands back outToken. Any other code gives "", even
                                    // when outToken itself is not empty.
                                    boolean ok = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
                                    listener.result(ok ? outToken : "");
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void disConnection(String error) {
                // Also reached after a drop that follows connected, so the listener may be called
                // a second time, with "".
                EfunLogUtil.logW(TAG,"consumeAcknowledged disConnection: "+error);
                if (listener != null) {
                    listener.result("");
                }
            }
        });
    }

    /**
     * Connects the client ahead of the first request, so that a purchase screen finds it ready.
     */
    public static void init(Context context){
        EfunLogUtil.logI(TAG, "init: Called!");
        // The callback does nothing, so the only effect is that a client may already be connected
        // when the first real call comes. If no update listener exists yet, this context becomes
        // the one it posts to.
        connection(context, new BillingCallback.Connection() {
            @Override
            public void connected() {
                EfunLogUtil.logI(TAG, "init: connected");
            }

            @Override
            public void disConnection(String msg) {
                EfunLogUtil.logW(TAG, "init: " + msg);
            }
        });
    }

    /**
     * Ends the current client and clears the flag, so the next call builds a new client. The
     * static client and listener references are kept.
     */
    public static void endConnection(Context context){
        EfunLogUtil.logI(TAG, "endConnection: Called!"  );
        // With no client yet this does nothing, and isConnection keeps its value.
        if (mBillingClient != null){
            // The flag is cleared before the client ends, so any call made after this builds a new
            // client, even though mBillingClient still points at the ended one.
            isConnection = false;
            mBillingClient.endConnection();
        }
    }
}
