/*
 * Looks up the branch name, address and phone views in an item view and stores them on a
 * ContactUsAdapter.ViewHolder. unbind nulls those fields and the target, so calling it again
 * throws IllegalStateException. A missing or wrongly typed view makes the constructor throw.
 */
package com.pelviza.cliente.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelviza.cliente.R;

public class ContactUsAdapter$ViewHolder_ViewBinding implements Unbinder
{
    private ContactUsAdapter.ViewHolder target;

    public ContactUsAdapter$ViewHolder_ViewBinding(ContactUsAdapter.ViewHolder holder, View view)
    {
        this.target = holder;
        holder.mNameText = Utils.findRequiredViewAsType(view, R.id.tv_branch_name, "field 'mNameText'", TextView.class);
        holder.mAddressText = Utils.findRequiredViewAsType(view, R.id.tv_branch_address, "field 'mAddressText'",
                TextView.class);
        holder.mPhoneText = Utils.findRequiredViewAsType(view, R.id.tv_branch_phone, "field 'mPhoneText'",
                TextView.class);
    }

    public void unbind()
    {
        ContactUsAdapter.ViewHolder holder = target;
        if (holder != null)
        {
            target = null;
            holder.mNameText = null;
            holder.mAddressText = null;
            holder.mPhoneText = null;
        }
        else
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
