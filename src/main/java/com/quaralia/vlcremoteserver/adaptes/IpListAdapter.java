/*
 * Shows each IpModel as a row and keeps a single selection. Tapping a row marks it selected,
 * clears the flag on every other row and stores its IP for getSelectedIpAddress. The list is the
 * caller's own object, so rows the caller appends appear once the caller notifies the adapter.
 */
package com.quaralia.vlcremoteserver.adaptes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaralia.vlcremoteserver.databinding.RowIpAddressBinding;
import com.quaralia.vlcremoteserver.models.IpModel;

import java.util.ArrayList;

public class IpListAdapter extends RecyclerView.Adapter<IpListAdapter.ViewHolder> {


    /**
     * The same instance the caller passed in, not a copy.
     */
    private ArrayList<IpModel> ipAddress;
    private Context context;
    /**
     * Null until the first tap, and never cleared.
     */
    private String selectedIpAddress;


    public IpListAdapter(ArrayList<IpModel> ipAddress, Context context) {
        this.ipAddress = ipAddress;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RowIpAddressBinding binding = RowIpAddressBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The highlight image is visible only for the selected row.
        holder.binding.tvIpAddress.setText(ipAddress.get(position).getIp());

        // Update background visibility based on selection
        if (!ipAddress.get(position).isSelected()) {
            holder.binding.ivBackground.setVisibility(View.GONE);
        } else {
            holder.binding.ivBackground.setVisibility(View.VISIBLE);
        }

        // Set the click listener on the root view of the binding
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deselect all and select the clicked item
                for (int i = 0; i < ipAddress.size(); i++) {
                    if (i == position) {
                        ipAddress.get(i).setSelected(true);
                        selectedIpAddress = ipAddress.get(i).getIp();
                    } else {
                        ipAddress.get(i).setSelected(false);
                    }
                    // Notifies every row, so the old and new highlights both redraw. A list of n
                    // rows raises n change events.
                    notifyItemChanged(i, ipAddress.get(i));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return ipAddress.size();
    }

    public String getSelectedIpAddress() {
        return selectedIpAddress;
    }

    /**
     * Keeps the row binding so onBindViewHolder can reach the views without looking them up.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RowIpAddressBinding binding;

        public ViewHolder(RowIpAddressBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }
}
