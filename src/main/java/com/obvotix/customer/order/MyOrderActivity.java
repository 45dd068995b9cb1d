/*
 * Shows three paged order lists (product, store and scan-code orders) behind three tab labels,
 * with only one list visible at a time. onCreate binds the views, gives each list its adapter,
 * selects the product tab through updateTab (which also fetches page 1), and then attaches the
 * pull-to-refresh listeners. Each tab keeps its own page counter: a pull-down resets it to 1 and
 * replaces the data, a pull-up raises it and appends, and a failed append lowers it again. Each
 * response goes to an update view method, which stores the page, allows pull-up only while pages
 * remain, and swaps in the shared no-data panel when there are no records.
 */
package com.obvotix.customer.order;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.data.BasePage;
import com.obvotix.customer.order.adapter.ProductOrderAdapter;
import com.obvotix.customer.order.adapter.ScanOrderAdapter;
import com.obvotix.customer.order.adapter.StoreOrderAdapter;
import com.obvotix.customer.order.data.ProductOrderInfo;
import com.obvotix.customer.order.data.ProductOrderWrapper;
import com.obvotix.customer.order.data.ScanOrderDetailInfo;
import com.obvotix.customer.order.data.ScanOrderWrapper;
import com.obvotix.customer.order.data.StoreOrderInfo;
import com.obvotix.customer.order.data.StoreOrderWrapper;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.ToastUtils;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MyOrderActivity extends BaseActivity{

    /**
     * Carried from the request method into its callback: UPDATE replaces the adapter's contents
     * and the stored page, APPEND adds records to what is shown.
     */
    public static final int REQUEST_TYPE_UPDATE = 1;
    public static final int REQUEST_TYPE_APPEND = 2;

    /**
     * Values of currentTab; updateTab and disMissNodata treat any value other than PRODUCT or
     * STORE as the code tab.
     */
    public static final int TAB_PRODUCT = 1;
    public static final int TAB_STORE = 2;
    public static final int TAB_CODE = 3;

    /**
     * Sent to the server as "limit" in every list request.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Package-private so the view binder can assign it and set it back to null on unbind.
     */
    @BindView(R.id.prrv_product_list)
    PullToRefreshRecyclerView productList;

    @BindView(R.id.prrv_store_list)
    PullToRefreshRecyclerView storeList;

    @BindView(R.id.prrv_code_list)
    PullToRefreshRecyclerView codeList;

    @BindView(R.id.tv_product)
    TextView mProductTV;

    @BindView(R.id.tv_store)
    TextView mStoreTV;

    @BindView(R.id.tv_code)
    TextView mCodeTV;

    @BindView(R.id.rl_no_data_container)
    RelativeLayout mNoDataRL;

    private ProductOrderAdapter productOrderAdapter;

    private StoreOrderAdapter storeOrderAdapter;

    private ScanOrderAdapter scanOrderAdapter;

    /**
     * Latest page object per tab; an UPDATE replaces it, an APPEND only copies current and pages
     * into it, and a null page makes any APPEND response show a data error.
     */
    private BasePage<ProductOrderInfo> productOrderPage;

    private BasePage<StoreOrderInfo> storeOrderPage;

    private BasePage<ScanOrderDetailInfo> scanOrderPage;

    /**
     * One-based page numbers, one per tab; they are raised before a pull-up request and lowered
     * again if that request fails.
     */
    public int currentProductPage = 1;
    public int currentStorePage = 1;
    public int currentScanPage = 1;
    private int currentTab = TAB_PRODUCT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_order_activity);
        // Must run before initView, which reads the bound list fields.
        ButterKnife.bind(this);

        initView();
        // Applies the default product tab and starts its first page load, which can return before
        // setListener attaches the refresh listeners.
        updateTab();
        setListener();
    }

    private void initView(){
        getNavigationBar().setMiddleText(getResources().getString(R.string.my_order));
        productOrderAdapter = new ProductOrderAdapter(this, null);
        productList.setAdapter(productOrderAdapter);
        // Only pull-down is allowed at first; the update view methods switch to BOTH once a
        // response shows more pages.
        productList.setMode(IPullToRefreshView.Mode.PULL_FROM_START);

        // One decoration instance with a transparent colour and size 10 is reused by all three
        // lists, so it gives spacing between items and no visible line.
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_val_transparent).size(10).build();
        productList.addItemDecoration(decoration);

        storeOrderAdapter = new StoreOrderAdapter(this, null);
        storeList.setAdapter(storeOrderAdapter);
        storeList.setMode(IPullToRefreshView.Mode.PULL_FROM_START);

        storeList.addItemDecoration(decoration);

        scanOrderAdapter = new ScanOrderAdapter(this, null);
        codeList.setAdapter(scanOrderAdapter);
        codeList.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
        codeList.addItemDecoration(decoration);
    }

    private void setListener(){
        productList.setOnRefreshListener(new IPullToRefreshView.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // A pull-down always restarts at page 1 and replaces the list.
                currentProductPage = 1;
                requestProductOrders(REQUEST_TYPE_UPDATE, currentProductPage, PAGE_SIZE);
            }

            @Override
            public void onPullUpToRefresh() {
                // Raised before the request so the counter holds the page being fetched; for
                // example, at page 2 a pull-up asks for 3, and if that fails the error callback
                // sets it back to 2.
                currentProductPage ++;
                requestProductOrders(REQUEST_TYPE_APPEND, currentProductPage, PAGE_SIZE);
            }
        });

        storeList.setOnRefreshListener(new IPullToRefreshView.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                currentStorePage = 1;
                requestStoreOrders(REQUEST_TYPE_UPDATE, currentStorePage, PAGE_SIZE);
            }

            @Override
            public void onPullUpToRefresh() {
                currentStorePage ++;
                requestStoreOrders(REQUEST_TYPE_APPEND, currentStorePage, PAGE_SIZE);
            }
        });

        codeList.setOnRefreshListener(new IPullToRefreshView.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                currentScanPage = 1;
                requestScanOrders(REQUEST_TYPE_UPDATE, currentScanPage, PAGE_SIZE);
            }

            @Override
            public void onPullUpToRefresh() {
                currentScanPage ++;
                requestScanOrders(REQUEST_TYPE_APPEND, currentScanPage, PAGE_SIZE);
            }
        });
    }

    /**
     * Highlights the selected label, shows only its list and reloads it from page 1; every tap
     * reloads, even a tap on the tab already shown.
     */
    private void updateTab(){
        if(currentTab == TAB_PRODUCT){
            mProductTV.setTextColor(getResources().getColor(R.color.color_val_ff6600));
            mProductTV.setBackgroundResource(R.drawable.order_tab_selected_bg);
            mStoreTV.setTextColor(getResources().getColor(R.color.color_val_6a6b6a));
            mStoreTV.setBackgroundResource(R.drawable.order_tab_normal_bg);

            mCodeTV.setTextColor(getResources().getColor(R.color.color_val_6a6b6a));
            mCodeTV.setBackgroundResource(R.drawable.order_tab_normal_bg);

            productList.setVisibility(View.VISIBLE);
            storeList.setVisibility(View.GONE);
            codeList.setVisibility(View.GONE);

            // Reloads from page 1, like a pull-down.
            requestProductOrders(REQUEST_TYPE_UPDATE, currentProductPage = 1, PAGE_SIZE);
        }else if(currentTab == TAB_STORE){
            mProductTV.setTextColor(getResources().getColor(R.color.color_val_6a6b6a));
            mProductTV.setBackgroundResource(R.drawable.order_tab_normal_bg);
            mStoreTV.setTextColor(getResources().getColor(R.color.color_val_ff6600));
            mStoreTV.setBackgroundResource(R.drawable.order_tab_selected_bg);

            mCodeTV.setTextColor(getResources().getColor(R.color.color_val_6a6b6a));
            mCodeTV.setBackgroundResource(R.drawable.order_tab_normal_bg);

            productList.setVisibility(View.GONE);
            storeList.setVisibility(View.VISIBLE);
            codeList.setVisibility(View.GONE);

            requestStoreOrders(REQUEST_TYPE_UPDATE, currentStorePage = 1, PAGE_SIZE);
        }else{
            mProductTV.setTextColor(getResources().getColor(R.color.color_val_6a6b6a));
            mProductTV.setBackgroundResource(R.drawable.order_tab_normal_bg);
            mStoreTV.setTextColor(getResources().getColor(R.color.color_val_6a6b6a));
            mStoreTV.setBackgroundResource(R.drawable.order_tab_normal_bg);

            mCodeTV.setTextColor(getResources().getColor(R.color.color_val_ff6600));
            mCodeTV.setBackgroundResource(R.drawable.order_tab_selected_bg);

            productList.setVisibility(View.GONE);
            storeList.setVisibility(View.GONE);
            codeList.setVisibility(View.VISIBLE);

            requestScanOrders(REQUEST_TYPE_UPDATE, currentScanPage = 1, PAGE_SIZE);
        }
    }

    /**
     * UPDATE clears the adapter, stores the new page and shows its records; APPEND needs a stored
     * page, copies the new current and pages into it, and appends the new records to the adapter.
     */
    private void updateProductView(int requestType, BasePage<ProductOrderInfo> orderPage){
        // 保存当前数据
        if(requestType == REQUEST_TYPE_UPDATE){
            productOrderAdapter.removeAll();
            productOrderPage = orderPage;
            productOrderAdapter.updateData(orderPage.getRecords());
        }else{
            // An append with no earlier page shows a toast and returns before the mode or the
            // no-data panel changes.
            if(productOrderPage == null){
                ToastUtils.showToast(this, R.string.data_error);
                return;
            }
            productOrderPage.setCurrent(orderPage.getCurrent());
            productOrderPage.setPages(orderPage.getPages());
            productOrderAdapter.appendData(orderPage.getRecords());
        }

        // For example, current 2 of pages 2 leaves pull-down only, and current 1 of pages 3
        // enables pull-up too.
        if(orderPage.getCurrent() >= orderPage.getPages()){
            productList.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
        }else{
            productList.setMode(IPullToRefreshView.Mode.BOTH);
        }

        // Emptiness is judged on the stored page's records; null or empty shows the no-data panel,
        // otherwise the product list comes back.
        if(productOrderPage == null || productOrderPage.getRecords() == null || productOrderPage.getRecords().size() == 0){
            showNodata();
        }else{
            disMissNodata();
        }
    }

    /**
     * Same flow as updateProductView, applied to the store adapter, the stored store page and
     * storeList.
     */
    private void updateStoreView(int requestType, BasePage<StoreOrderInfo> orderPage){
        // 保存当前数据
        if(requestType == REQUEST_TYPE_UPDATE){
            storeOrderAdapter.removeAll();
            storeOrderPage = orderPage;
            storeOrderAdapter.updateData(orderPage.getRecords());
        }else{
            if(storeOrderPage == null){
                ToastUtils.showToast(this, R.string.data_error);
                return;
            }
            storeOrderPage.setCurrent(orderPage.getCurrent());
            storeOrderPage.setPages(orderPage.getPages());
            storeOrderAdapter.appendData(orderPage.getRecords());
        }

        // Reads the stored page; after either branch it holds the response's current and pages, so
        // the result matches reading orderPage.
        if(storeOrderPage.getCurrent() >= storeOrderPage.getPages()){
            storeList.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
        }else{
            storeList.setMode(IPullToRefreshView.Mode.BOTH);
        }

        if(storeOrderPage == null || storeOrderPage.getRecords() == null || storeOrderPage.getRecords().size() == 0){
            showNodata();
        }else{
            disMissNodata();
        }
    }

    /**
     * Same flow as updateProductView, applied to the scan adapter, the stored scan page and
     * codeList.
     */
    private void updateScanView(int requestType, BasePage<ScanOrderDetailInfo> orderPage){
        // 保存当前数据
        if(requestType == REQUEST_TYPE_UPDATE){
            scanOrderAdapter.removeAll();
            scanOrderPage = orderPage;
            scanOrderAdapter.updateData(scanOrderPage.getRecords());
        }else{
            if(scanOrderPage == null){
                ToastUtils.showToast(this, R.string.data_error);
                return;
            }
            scanOrderPage.setCurrent(orderPage.getCurrent());
            scanOrderPage.setPages(orderPage.getPages());
            scanOrderAdapter.appendData(orderPage.getRecords());
        }

        if(scanOrderPage.getCurrent() >= scanOrderPage.getPages()){
            codeList.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
        }else{
            codeList.setMode(IPullToRefreshView.Mode.BOTH);
        }

        if(scanOrderPage == null || scanOrderPage.getRecords() == null || scanOrderPage.getRecords().size() == 0){
            showNodata();
        }else{
            disMissNodata();
        }
    }

    /**
     * Each label sets currentTab and calls updateTab, so changing tabs always fetches that tab's
     * page 1 again.
     */
    @OnClick({R.id.tv_product, R.id.tv_store, R.id.tv_code})
    void onClick(View view){
        switch (view.getId()){
            case R.id.tv_product:
                currentTab = TAB_PRODUCT;
                updateTab();
                break;
            case R.id.tv_store:
                currentTab = TAB_STORE;
                updateTab();
                break;
            case R.id.tv_code:
                currentTab = TAB_CODE;
                updateTab();
        }
    }

    /**
     * Posts a JSON body {"page": requestPage, "limit": pageSize} to the product order list
     * endpoint and sends the result to updateProductView with the same requestType.
     */
    public void requestProductOrders(final int requestType, int requestPage, int pageSize){
        // The loading dialog is dismissed in both callbacks, so each enqueued request closes it on
        // success and on error.
        showLoadingDialog();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", requestPage);
        params.put("limit", pageSize);
        // JSONObject built from the map turns the two integer entries into the request's JSON
        // fields.
        JSONObject object = new JSONObject(params);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(object.toString());
        Call<ProductOrderWrapper> call = XTRetrofit.getTargetService(OrderService.class).getProductOrderList(requestBody);
        enqueue(call, new SimpleCallback<ProductOrderWrapper>(this){

            @Override
            public void onRequestSuccess(Response<ProductOrderWrapper> response, ProductOrderWrapper result) {
                // A null result or null data leaves the product list unchanged, with no no-data
                // panel, unlike the store and scan requests, which show the panel in that case.
                if(result != null && result.getData() != null){
                    updateProductView(requestType, result.getData());
                }
                dismissLoadingDialog();
                // Called on every outcome so the pull-to-refresh indicator stops.
                productList.onRefreshComplete();
            }

            @Override
            public void onRequestError(int code, String message, Response<ProductOrderWrapper> response) {
                // The base SimpleCallback handling runs first, and then this screen's own cleanup.
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
                // A failed append rolls back the page raised by the pull-up listener; a failed
                // reload shows the no-data panel instead.
                if(requestType == REQUEST_TYPE_APPEND){
                    currentProductPage --;
                }else{
                    showNodata();
                }
                productList.onRefreshComplete();
            }
        });
    }

    /**
     * Same request and rollback rules as requestProductOrders, against the store order list, with
     * the page read from getStoreOrderPage.
     */
    public void requestStoreOrders(final int requestType, int requestPage, int pageSize){
        showLoadingDialog();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", requestPage);
        params.put("limit", pageSize);
        JSONObject object = new JSONObject(params);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(object.toString());
        Call<StoreOrderWrapper> call = XTRetrofit.getTargetService(OrderService.class).getStoreOrderList(requestBody);
        enqueue(call, new SimpleCallback<StoreOrderWrapper>(MyOrderActivity.this){
            @Override
            public void onRequestSuccess(Response<StoreOrderWrapper> response, StoreOrderWrapper result) {
                dismissLoadingDialog();
                // A missing result or page shows the no-data panel, so a reload that returns
                // nothing does not leave the old list visible.
                if(result != null && result.getStoreOrderPage() != null){
                    updateStoreView(requestType, result.getStoreOrderPage());
                }else{
                    showNodata();
                }
                storeList.onRefreshComplete();
            }

            @Override
            public void onRequestError(int code, String message, Response<StoreOrderWrapper> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
                if(requestType == REQUEST_TYPE_APPEND){
                    currentStorePage --;
                }else{
                    showNodata();
                }
                storeList.onRefreshComplete();
            }
        });
    }

    /**
     * Same request and rollback rules as requestProductOrders, against the scan order list,
     * sending data to updateScanView.
     */
    public void requestScanOrders(final int requestType, int requestPage, int pageSize){
        showLoadingDialog();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", requestPage);
        params.put("limit", pageSize);
        JSONObject object = new JSONObject(params);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(object.toString());
        Call<ScanOrderWrapper> call = XTRetrofit.getTargetService(OrderService.class).getScanOrderList(requestBody);
        enqueue(call, new SimpleCallback<ScanOrderWrapper>(MyOrderActivity.this){
            @Override
            public void onRequestSuccess(Response<ScanOrderWrapper> response, ScanOrderWrapper result) {
                if(result == null || result.getData() == null){
                    showNodata();
                }else{
                    updateScanView(requestType, result.getData());
                }
                dismissLoadingDialog();
                codeList.onRefreshComplete();
            }

            @Override
            public void onRequestError(int code, String message, Response<ScanOrderWrapper> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
                if(requestType == REQUEST_TYPE_APPEND){
                    currentScanPage --;
                }else{
                    showNodata();
                }
                codeList.onRefreshComplete();
            }
        });
    }

    /**
     * Hides all three lists, whichever tab is current; disMissNodata is the only way back.
     */
    private void showNodata(){
        mNoDataRL.setVisibility(View.VISIBLE);
        productList.setVisibility(View.GONE);
        storeList.setVisibility(View.GONE);
        codeList.setVisibility(View.GONE);
    }

    /**
     * Shows only the list matching currentTab, so a response that lands after a tab change shows
     * the current tab's list.
     */
    private void disMissNodata(){
        mNoDataRL.setVisibility(View.GONE);
        if(currentTab == TAB_PRODUCT){
            productList.setVisibility(View.VISIBLE);
            storeList.setVisibility(View.GONE);
            codeList.setVisibility(View.GONE);
        }else if(currentTab == TAB_STORE){
            productList.setVisibility(View.GONE);
            storeList.setVisibility(View.VISIBLE);
            codeList.setVisibility(View.GONE);
        }else{
            productList.setVisibility(View.GONE);
            storeList.setVisibility(View.GONE);
            codeList.setVisibility(View.VISIBLE);
        }
    }
}
