/*
 * Full-screen popup for typing a phone number. Tapping the search text or the keyboard's search
 * action hides the keyboard, passes the text to OnSearchListener and dismisses the popup. The back
 * arrow dismisses it without searching. The clear icon empties the field, and a TextWatcher shows
 * that icon only while the field holds text.
 */
package com.obvotix.customer.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvotix.customer.R;
import com.obvotix.customer.utils.CommonUtils;

public class SearchPhonePopwindow extends PopupWindow {

    private ImageView mBackIV;
    private EditText mPhoneET;
    private ImageView mclearIV;
    private TextView mSearchTV;
    private Context context;
    private OnSearchListener searchListener;

    public SearchPhonePopwindow(Context mContext, OnSearchListener listener) {
        super(mContext);
        this.context = mContext;
        View view = View.inflate(mContext, R.layout.search_phone_popwin, null);
        mBackIV = (ImageView) view.findViewById(R.id.iv_back_arrow);
        mBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mPhoneET = (EditText) view.findViewById(R.id.et_search_phone);
        mclearIV = (ImageView) view.findViewById(R.id.iv_clear);
        mSearchTV = (TextView) view.findViewById(R.id.tv_search);

        mclearIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires onTextChanged, which then hides the clear icon.
                mPhoneET.setText("");
            }
        });

        mPhoneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs only on changes, so the icon's initial visibility comes from the layout.
                if (TextUtils.isEmpty(s)) {
                    mclearIV.setVisibility(View.GONE);
                } else {
                    mclearIV.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSearchTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // search runs first so the text is read and the keyboard hidden before the popup
                // closes.
                search();
                dismiss();
            }
        });

        //设置弹出窗体的View
        this.setContentView(view);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // ARGB colour: black with alpha 0xb0 (about 69% opaque), drawn behind the content as a
        // dimmed backdrop.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // The listener may be null; search checks for it.
        this.searchListener = listener;

        //设置键盘的搜索按钮
        mPhoneET.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false leaves other actions to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    dismiss();
                    return true;
                }
                return false;
            }


        });
    }

    /**
     * The raw text is passed on untrimmed, so an empty string can reach onSearch.
     */
    private void search() {
        CommonUtils.hideKeyboard(context, mPhoneET);
        if (searchListener != null) {
            searchListener.onSearch(mPhoneET.getText().toString());
        }
    }

    public interface OnSearchListener {
        void onSearch(String num);
    }
}
