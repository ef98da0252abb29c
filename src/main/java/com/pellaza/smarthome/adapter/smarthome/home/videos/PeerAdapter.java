/*
 * RecyclerView adapter for the remote peers of a video room. Each view holder owns one view_peer
 * binding and its own PeerProps, built with the application context and the shared RoomStore. Each
 * bind connects that PeerProps to the bound peer's id under the given lifecycle owner and pushes
 * it into the binding. Recycling pushes null so the card lets go of the peer. replacePeers swaps
 * the whole list and redraws every row.
 */
package com.pellaza.smarthome.adapter.smarthome.home.videos;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaza.smarthome.databinding.ViewPeerBinding;
import com.pellaza.smarthome.vm.PeerProps;
import com.jtxiot.avlib.RoomClient;
import com.jtxiot.avlib.lv.RoomStore;
import com.jtxiot.avlib.model.Peer;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频房间里远端成员的列表：每个条目是一个 view_peer 卡片（ViewPeerBinding），
 * 由该条目自己的 PeerProps 驱动。
 */
public class PeerAdapter extends RecyclerView.Adapter<PeerAdapter.PeerViewHolder> {

    @NonNull
    private final RoomStore mStore;
    @NonNull
    private final LifecycleOwner mLifecycleOwner;
    /**
     * Starts empty, so the list shows no rows until replacePeers is called.
     */
    private List<Peer> mPeers = new ArrayList<>();

    /**
     * @param roomClient 远端卡片只显示，不控制本端设备，所以不保存
     */
    public PeerAdapter(@NonNull RoomStore store, @NonNull LifecycleOwner lifecycleOwner, @NonNull RoomClient roomClient) {
        this.mStore = store;
        this.mLifecycleOwner = lifecycleOwner;
    }

    /**
     * 换成新的成员列表并刷新
     */
    public void replacePeers(@NonNull List<Peer> peers) {
        // The list is stored by reference, not copied, and the whole list is redrawn.
        mPeers = peers;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PeerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewPeerBinding binding = ViewPeerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Application application = (Application) parent.getContext().getApplicationContext();
        // Each holder gets its own PeerProps, which lives as long as the holder and is reused for
        // whichever peer it binds next.
        return new PeerViewHolder(binding, new PeerProps(application, mStore));
    }

    @Override
    public void onBindViewHolder(@NonNull PeerViewHolder holder, int position) {
        Peer peer = mPeers.get(position);
        // Connecting on every bind moves a recycled holder to the new peer's id.
        holder.peerProps.connect(mLifecycleOwner, peer.getId());
        holder.binding.setPeerProps(holder.peerProps);
        // Applies the binding now instead of at the next frame, so the card never shows the
        // previous peer.
        holder.binding.executePendingBindings();
    }

    @Override
    public void onViewRecycled(@NonNull PeerViewHolder holder) {
        // 条目不再显示时把视频轨道从渲染控件上取下
        holder.binding.setPeerProps(null);
        // Applies the null binding at once, before the holder goes back to the pool.
        holder.binding.executePendingBindings();
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return mPeers.size();
    }

    /**
     * 远端成员卡片
     */
    static class PeerViewHolder extends RecyclerView.ViewHolder {

        final ViewPeerBinding binding;
        final PeerProps peerProps;

        PeerViewHolder(@NonNull ViewPeerBinding binding, @NonNull PeerProps peerProps) {
            super(binding.getRoot());
            this.binding = binding;
            this.peerProps = peerProps;
        }
    }
}
