/*
 * Feeds a list of child accounts, showing each one's name and phone with a delete button that asks
 * the server to remove that account. getView reuses recycled rows through the ViewHolder kept in
 * each row's tag, and each click handler captures the ChildAccountInfo of its row.
 * deleteChildAccount calls ServiceUserImp.INST.delSub with the account's phone. A succeeded
 * response removes the item from the shared list; the view is refreshed after any server reply,
 * while a network failure only shows a toast.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.model.ChildAccountInfo;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 子账号管理
 */
public class AccountAdapter extends BaseAdapter {

    /**
     * The constructor and setData replace this with the caller's list reference, so the removal in
     * deleteChildAccount also changes the caller's list.
     */
    private List<ChildAccountInfo> mList = new ArrayList<>();
    private Context mContext = null;
    private LayoutInflater inflater;

    public AccountAdapter(Context context, List<ChildAccountInfo> list) {
        mContext = context;
        mList = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the reference and does not call notifyDataSetChanged, so the list redraws only
     * when something else notifies it.
     */
    public void setData(List<ChildAccountInfo> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids of later rows shift down by one after a deletion.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_child_account, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ChildAccountInfo info = mList.get(position);

        String name = info.getName();
        String phone = info.getPhone();
        // A name stored as the literal text "null" is shown as empty, the same as a real null; the
        // phone is concatenated as it is.
        if (name == null || name.equals("null")) {
            name = "";
        }

        holder.tvName.setText("姓名：" + name);
        holder.tvPhone.setText("电话：" + phone);
        // A new listener is set on every bind because a recycled row still carries the listener of
        // the account it showed before; the final info ties this click to the account shown now.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteChildAccount(info);
            }
        });

        return convertView;
    }

    /**
     * Removes the account on the server by its phone number; the adapter changes only after the
     * callback reports back.
     */
    private void deleteChildAccount(final ChildAccountInfo childAccount) {
        ServiceUserImp.INST.delSub(childAccount.getPhone(), new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                // Only a succeeded response removes the account, matched with remove(Object)
                // against the captured instance; otherwise the server's info text is shown.
                if (responseBase.isSucceed()) {
                    mList.remove(childAccount);
                } else {
                    Toast.makeText(mContext, responseBase.getInfo().toString(), Toast.LENGTH_SHORT).show();
                }
                // Runs in both branches, so the list redraws even when nothing was removed.
                notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(mContext, "解除绑定失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * ButterKnife fills the annotated fields from the row view in the constructor, so every field
     * is set before getView uses the holder.
     */
    public class ViewHolder {
        @InjectView(R.id.item_child_account_head_pic)
        CircleImageView headPic;
        @InjectView(R.id.item_child_account_tv_name)
        TextView tvName;
        @InjectView(R.id.item_child_account_tv_phone)
        TextView tvPhone;
        @InjectView(R.id.item_child_account_bt_delete)
        Button btnDelete;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
