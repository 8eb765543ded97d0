/*
 * Lists branch contacts, each row showing the branch name, address and phone of one
 * ContactUs.Contact. Rows are display-only and get no listeners.
 */
package com.pelviza.cliente.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelviza.cliente.R;
import com.pelviza.cliente.model.entities.ContactUs;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public final class ContactUsAdapter extends RecyclerView.Adapter {

    private final List<ContactUs.Contact> contacts;
    private final Activity activity;

    public ContactUsAdapter(List<ContactUs.Contact> contacts, Activity activity) {
        this.contacts = contacts;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {

        // A null list shows as an empty list.
        if (contacts != null)
            return contacts.size();

        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Item IDs are simply the positions.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is reused only for
        // the same position; onCreateViewHolder ignores viewType because all rows share one
        // layout.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false for attachToRoot leaves adding the view to RecyclerView, while the parent
        // still supplies layout params.
        return new ViewHolder(inflater.inflate(R.layout.item_branch, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;

        final ContactUs.Contact contact = contacts.get(position);

        vh.mNameText.setText(contact.getBranch());
        vh.mAddressText.setText(contact.getAddress());
        // Each setText overwrites the text from the holder's previous row.
        vh.mPhoneText.setText(contact.getPhone());
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_branch_name)
        TextView mNameText;
        @BindView(R.id.tv_branch_address)
        TextView mAddressText;
        @BindView(R.id.tv_branch_phone)
        TextView mPhoneText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
