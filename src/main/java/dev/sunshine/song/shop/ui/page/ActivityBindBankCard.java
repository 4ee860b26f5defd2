/*
 * Lets a user bind a bank card by entering the bank, branch, card number and real name. onCreate
 * injects the views, wires the title bar's right button to submission, attaches an autocomplete
 * adapter for bank names and starts fetching the bank list that fills it. A TextWatcher regroups
 * the card number into blocks of four as the user types, and its counters and buffer are shared
 * across its three callbacks, which Android calls in the order before, on, after. Submission
 * checks each field in turn and stops at the first failure with a toast; otherwise it posts the
 * data with a timestamp, and a succeeded response closes the screen.
 */
package dev.sunshine.song.shop.ui.page;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.badoo.mobile.util.WeakHandler;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.service.ServiceCommonImp;
import dev.sunshine.common.model.Bank;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.adapter.AdapterBank2;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityBindBankCard extends AActivityBase {

    @InjectView(R.id.title_bar)
    TitleBar mTitleBar;
    @InjectView(R.id.bank_name_edt)
    AutoCompleteTextView mBankNameV;
    @InjectView(R.id.bank_num_edt)
    EditText mBankNumV;
    @InjectView(R.id.bank_real_name_edt)
    EditText mBankRealName;
    @InjectView(R.id.bank_child_name_edt)
    EditText mChildName;

    private AdapterBank2 mAdapter;
    WeakHandler mHandler = new WeakHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        initView();
        // Must follow initView, because the bank list callback writes into mAdapter, which
        // initView creates.
        requestBankList();
    }

    private void initView() {
        ButterKnife.inject(this);

        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSubmit();
            }
        });
        mAdapter = new AdapterBank2(this, R.layout.item_bank, R.id.bank_item_name);
        mBankNameV.setAdapter(mAdapter);
        // Opening the dropdown on focus shows the bank list before any letter is typed.
        mBankNameV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                AutoCompleteTextView view = (AutoCompleteTextView) v;
                if (hasFocus) {
                    view.showDropDown();
                }
            }
        });

        // 卡号输入时每四位数字插入一个空格
        mBankNumV.addTextChangedListener(new TextWatcher() {
            // Length of the text before the current edit, set in beforeTextChanged and compared in
            // onTextChanged to skip edits that leave the length unchanged.
            int beforeTextLength = 0;
            int onTextLength = 0;
            // Marks a pending reformat, and also stops the watcher from reformatting again when
            // setText below fires it a second time.
            boolean isChanged = false;

            int location = 0;// 记录光标的位置
            private char[] tempChar;
            // Holds a copy of the edited text; it is cleared before each edit and regrouped in
            // afterTextChanged.
            private StringBuffer buffer = new StringBuffer();
            // Number of spaces in the text before the edit, used to work out how far the cursor
            // moves.
            int konggeNumberB = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // Skips when the length is unchanged, when the text has three characters or fewer,
                // or on the nested call from setText, where isChanged is still true, so it is
                // reset here and the nested afterTextChanged does nothing.
                if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ')
                        konggeNumberB++;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    location = mBankNumV.getSelectionEnd();
                    int index = 0;
                    // Removes every space so grouping starts from bare digits; index only advances
                    // when nothing was deleted.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ')
                            buffer.deleteCharAt(index);
                        else
                            index++;
                    }

                    index = 0;
                    int konggeNumberC = 0;
                    // Inserting at 4, 9, 14 and 19 of the growing buffer yields groups of four: 16
                    // digits become "1234 5678 9012 3456" with no trailing space, since index 19
                    // is then not below the length of 19.
                    while (index < buffer.length()) {
                        if (index == 4) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        } else if (index == 9 || index == 14 || index == 19) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // Moves the cursor past added spaces: typing a fifth digit into "1234" gives
                    // cursor 5 and one new space, so the cursor ends at 6, after the 5. When
                    // spaces drop, it stays where the edit left it.
                    if (konggeNumberC > konggeNumberB)
                        location += (konggeNumberC - konggeNumberB);
                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String text = buffer.toString();
                    // Clamps the cursor to 0..length so setSelection gets a valid index.
                    if (location > text.length())
                        location = text.length();
                    else if (location < 0)
                        location = 0;
                    // Runs the watcher again before returning, which is why isChanged is cleared
                    // only after it.
                    mBankNumV.setText(text);
                    Editable etable = mBankNumV.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;

                }
            }
        });

        mBankNumV.requestFocus();
    }

    private void onClickSubmit() {
        String backName = mBankNameV.getText().toString();
        // The typed bank name must be one the adapter accepts, and the adapter is filled from the
        // fetched bank list.
        if (!mAdapter.contain(backName)) {
            ActivityBindBankCard.this.shortToast("请选择银行");
            return;
        }
        String childBank = mChildName.getText().toString().trim();
        if (TextUtils.isEmpty(childBank)) {
            ActivityBindBankCard.this.shortToast("请输入支行名称");
            return;
        }
        // Spaces added by the formatter are removed first, so "1234 5678 9012 3456" counts as 16
        // digits.
        String num = mBankNumV.getText().toString().replace(" ", "");
        if (num.length() != 16 && num.length() != 19) {
            ActivityBindBankCard.this.shortToast("请输入正确的银行卡号");
            return;
        }
        String realName = mBankRealName.getText().toString().trim();
        // The trimmed name must have 1 to 14 characters.
        if (realName.length() <= 0 || realName.length() > 14) {
            ActivityBindBankCard.this.shortToast("请输入真实姓名");
            return;
        }
        // The current time in milliseconds goes to the server as a decimal string.
        long timeMillis = System.currentTimeMillis();

        requestBind(backName, childBank, num, realName, String.valueOf(timeMillis));
    }

    private void requestBind(String bankName, String childBank, String num,
                             String realName, String timeMillis) {


        showProgressDialog(R.string.loading, true);
        ServiceUserImp.bindcard(bankName, childBank, num, realName, timeMillis,
                new Callback<ResponseBase>() {
                    @Override
                    public void success(ResponseBase responseBase, Response response) {
                        dismissProgressDialog();
                        // Only the success code closes the screen; any other code leaves the form
                        // open and shows the server's info text.
                        if (responseBase.getCode() == ResponseBase.CODE_SUCCEED) {
                            ActivityBindBankCard.this.shortToast("绑定成功");
                            finish();
                        } else {
                            ActivityBindBankCard.this.shortToast(responseBase.getInfo());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A network failure closes the dialog and shows a message.
                        dismissProgressDialog();
                        ActivityBindBankCard.this.shortToast("绑定失败，请稍后再试");
                    }
                });
    }

    private void requestBankList() {
        // No progress dialog here; a succeeded response replaces the adapter data, otherwise its
        // info text or a fixed message is toasted.
        ServiceCommonImp.banklist(new Callback<ResponseT<List<Bank>>>() {

            @Override
            public void success(ResponseT<List<Bank>> responsT, Response response) {
                if (responsT.isSucceed()) {
                    List<Bank> banks = responsT.getData();
                    mAdapter.setData(banks);
                } else {
                    ActivityBindBankCard.this.shortToast(responsT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ActivityBindBankCard.this.shortToast("获取银行列表失败，请稍后再试");
            }
        });
    }
}
