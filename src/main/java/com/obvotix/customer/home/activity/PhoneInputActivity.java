/*
 * Lets the user type or pick a phone number to top up, looks up its region, and returns both to
 * the caller. A text watcher on the number field drives the screen: each valid number clears
 * phoneArea and starts a lookup whose callback fills phoneArea and the tip line. The history list
 * is read from shared preferences, feeds the picker, and is rewritten on confirm. The confirm
 * button reads phoneArea as it stands at the tap, so it may hold the caller's area, a looked-up
 * area, the unknown text, or null.
 */
package com.obvotix.customer.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.data.PhoneInfo;
import com.obvotix.customer.home.adapter.PhoneChooseRecyclerViewAdapter;
import com.obvotix.customer.misc.ActivityResultCode;
import com.obvotix.customer.product.ProductService;
import com.obvotix.customer.product.data.PhoneAreaInfoWrapper;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.utils.PhoneUtils;
import com.obvotix.customer.utils.SharedPreferencesUtils;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.mn.tiger.utility.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 充值手机
 *
 */

public class PhoneInputActivity extends BaseActivity {

    @BindView(R.id.rv_phone_list)
    TGRecyclerView recyclerView;

    @BindView(R.id.et_phone)
    EditText phoneET;

    @BindView(R.id.tv_phone_tips)
    TextView phoneTipsTV;

    @BindView(R.id.iv_clear)
    ImageView clearIV;
    PhoneChooseRecyclerViewAdapter adapter;
    /**
     * Region text for the current number. The watcher sets it to null when a lookup starts, and a
     * successful reply fills it.
     */
    String phoneArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_input_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        getMiddleTextView().setText(R.string.phone_input);

        String phone = getIntent().getStringExtra("recharge_phone");

        // Registered before the setText below, so a number passed in by the caller goes through
        // the same validation and lookup as typed input.
        phoneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    clearIV.setVisibility(View.VISIBLE);
                    // Only a valid number resets phoneArea. Invalid text shows the error tip but
                    // leaves phoneArea as it was.
                    if (PhoneUtils.isPhone(s.toString())) {
                        phoneArea = null;
                        requestPhoneArea(s.toString());
                    } else {
                        phoneTipsTV.setText(getString(R.string.phone_input_error));
                    }
                } else {
                    clearIV.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // This triggers the watcher. A valid number here sets phoneArea to null and sends a
        // lookup.
        phoneET.setText(phone);
        // Runs after the watcher has nulled phoneArea, so the caller's area is shown until the
        // lookup's reply replaces it.
        phoneArea = getIntent().getStringExtra("recharge_phone_area");
        if (TextUtils.isEmpty(phoneArea)) {
            phoneTipsTV.setText("");
        } else {
            phoneTipsTV.setText(phoneArea);
        }
        // Puts the cursor after the prefilled text.
        phoneET.setSelection(phoneET.getText().length());
        // Numbers used before, newest first; empty when none are stored.
        List<PhoneInfo> phoneList = new ArrayList<>(Arrays.asList(SharedPreferencesUtils.getCommonObject("phone_history", PhoneInfo[].class, new PhoneInfo[0])));
        adapter = new PhoneChooseRecyclerViewAdapter(this, phoneList);
        recyclerView.setAdapter(adapter);
        // Choosing a number puts it into the field, which starts its area lookup as typing does.
        recyclerView.setOnItemClickListener((parent, view, position, id) -> phoneET.setText(adapter.getItem(position).getPhone()));

        getNavigationBar().getRightNaviButton().setVisibility(View.VISIBLE);
        getNavigationBar().getRightNaviButton().setText(R.string.confirm);
        getNavigationBar().getRightNaviButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PhoneUtils.isPhone(phoneET.getText().toString())) {
                    ToastUtils.showToast(PhoneInputActivity.this, R.string.bind_card_phone_tips);
                    return;
                }
                String number = phoneET.getText().toString();
                // Any earlier entry for the same number is dropped before inserting at index 0,
                // which keeps the history free of duplicates and newest first. For example,
                // history [B, A] and confirming A gives [A, B].
                phoneList.removeIf(info -> number.equals(info.getPhone()));
                phoneList.add(0, new PhoneInfo(number, phoneArea));
                SharedPreferencesUtils.saveCommonData("phone_history", phoneList);
                Intent intent = new Intent();
                intent.putExtra("recharge_phone", phoneET.getText().toString());
                // The area extra is left out while phoneArea is null, as after a failed lookup for
                // a typed number.
                if (phoneArea != null)
                    intent.putExtra("recharge_phone_area", phoneArea);
                setResult(ActivityResultCode.RESULT_CODE_PHONE_INPUT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Posts {"mobile": phone} as a JSON body and shows a loading dialog that both callbacks
     * dismiss. Called on every text change that forms a valid number.
     */
    private void requestPhoneArea(String phone) {
        showLoadingDialog();
        JSONObject jsonObject;
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", phone);
        jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<PhoneAreaInfoWrapper> call = XTRetrofit.getTargetService(ProductService.class).getPhoneArea(requestBody);
        enqueue(call, new SimpleCallback<PhoneAreaInfoWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<PhoneAreaInfoWrapper> response, PhoneAreaInfoWrapper result) {
                dismissLoadingDialog();
                // Both province and city must be non-empty; otherwise the unknown text is used. A
                // reply with only a province still counts as unknown.
                if (result != null && result.getPhoneAreaInfo() != null && !TextUtils.isEmpty(result.getPhoneAreaInfo().getProvinceName()) && !TextUtils.isEmpty(result.getPhoneAreaInfo().getCityName())) {
                    result.getPhoneAreaInfo();
                    // The two names are joined with no separator: province "Hubei" and city
                    // "Wuhan" give "HubeiWuhan".
                    phoneArea = result.getPhoneAreaInfo().getProvinceName() + result.getPhoneAreaInfo().getCityName();
                } else {
                    phoneArea = getString(R.string.phone_unknow);
                }
                phoneTipsTV.setText(phoneArea);
            }

            @Override
            public void onRequestError(int code, String message, Response<PhoneAreaInfoWrapper> response) {
                // On failure the tip shows the unknown text, and phoneArea stays empty.
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
                phoneTipsTV.setText(getString(R.string.phone_unknow));
            }
        });
    }

    @OnClick(R.id.iv_clear)
    void onClick(View view) {
        // Emptying the field lets the watcher hide this clear icon again.
        phoneET.setText("");
    }
}
