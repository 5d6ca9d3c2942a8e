/*
 * Binds the manager's picture list to a RecyclerView grid of thumbnails and tracks delete-mode
 * selection by adapter position. A click either opens the full image through the manager or, in
 * delete mode, toggles that position in selecteditems, tells the manager whether the trash can
 * should be enabled, and asks for the item to be rebound. Binding copies the position's flag onto
 * both the check icons and the CapturePicture, which is how deleteImages learns what to remove.
 * The list is held by weak reference and replaced through reset(list).
 */
package com.fenretec.common.ar.app.face.gallery;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.ar.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CapturePictureAdapter extends RecyclerView.Adapter<CapturePictureAdapter.CapturePictureHolder> {

    // 위치별 선택 여부
    private SparseBooleanArray selecteditems = new SparseBooleanArray(0);
    /**
     * Weak reference to the manager's own list; getItemCount reports 0 while it is unset or
     * collected.
     */
    private WeakReference< ArrayList<CapturePicture> > pictureList;
    private ArfaceGalleryMgr galleryMgr;

    /**
     * No-op listener handed to each holder; clicks are handled inside the holder itself.
     */
    private onTouchCaptureImageListener listener = new onTouchCaptureImageListener(){
        @Override
        public void onTouch(int position){
        }
    };

    /**
     * SparseBooleanArray중에 true 값이 있는지 확인
     */
    public boolean containsTrueValue(SparseBooleanArray array) {
        // Example: an array holding {0: false, 3: true} returns true; an empty array returns
        // false.
        boolean hasTrueValue = false;

        for (int i = 0; i < array.size(); i++) {
            if (array.valueAt(i)) {
                hasTrueValue = true;
                break;
            }
        }
        return hasTrueValue;
    }

    public CapturePictureAdapter(ArfaceGalleryMgr gallery) {
        galleryMgr = gallery;
    }

    @Override
    public int getItemCount() {
        if(pictureList == null){
            return 0;
        }else{
            ArrayList<CapturePicture> list = pictureList.get();
            if (list == null) {
                return 0;
            }
            return list.size();
        }
    }

    /**
     * Drops every selection and rebinds all items, so in delete mode each CapturePicture flag is
     * reset to false on its next bind.
     */
    public void reset(){
        selecteditems.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final CapturePictureHolder holder, int position) {
        ImageView capturePicture = holder.picture;
        // Relies on pictureList being set and its list still alive; otherwise the item count is 0
        // and no binding happens.
        ArrayList<CapturePicture> list = pictureList.get();
        if(capturePicture == null){
            return;
        }else{
            // 썸네일 이미지 바인딩
            capturePicture.setImageBitmap(list.get(position).getThumbBitmap());
            holder.setCheckMode(galleryMgr.getDeleteMode());

            // Outside delete mode the check icons stay hidden and the selection flags are left
            // untouched.
            if(!galleryMgr.getDeleteMode()){
                // 삭제모드아닌경우는 바인딩만 해주고 return
                return;
            }

            // 이전 View 객체를 재사용하는 순간 이미지 선택처리에 문제가됨.
            // 그전에 선택한 것이 true가 유지되고 있기 때문에 여기서 초기화시켜줘야함.
            boolean flag = selecteditems.get(position, false);
            holder.setCheck(flag);
            list.get(position).setSelected(flag);
        }
    }

    @Override
    public CapturePictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 여기서 결정한 context에 따라 어댑터 뷰가 나타나는 화면이 결정됨
        Context contextParam = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(contextParam);
        // Inflated with attachToRoot false, since RecyclerView attaches the item view itself.
        View view = inflater.inflate(R.layout.arface_item_capture_picture, parent, false);
        return new CapturePictureHolder(view, listener);
    }

    /**
     * Replacing the list also clears selections, since positions in the old list no longer point
     * at the same pictures.
     */
    public void reset(ArrayList<CapturePicture> picturelist) {
        pictureList = null;
        pictureList = new WeakReference<ArrayList<CapturePicture>>(picturelist);
        reset();
    }

    public class CapturePictureHolder extends RecyclerView.ViewHolder{
        public ImageView picture;
        public ImageView checkboxImage;
        public ImageView unCheckboxImage;
        private onTouchCaptureImageListener listener;

        CapturePictureHolder(View view, onTouchCaptureImageListener listener){
            super(view);
            picture = view.findViewById(R.id.image_capture_picture);
            checkboxImage = view.findViewById(R.id.arface_image_check_gallery);
            unCheckboxImage = view.findViewById(R.id.arface_image_uncheck_gallery);
            this.listener = listener;
            picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position at click time serves both as the selecteditems key and as the
                    // index into the manager's list.
                    int currentPos = getAdapterPosition();
                    // 삭제모드냐 아니냐에 따라서 처리
                    if (galleryMgr == null) {
                        return;
                    }
                    if(galleryMgr.getDeleteMode()){
                        // 이미 선택된 아이템인지
                        if(selecteditems.get(currentPos, false)){
                            // 선택 해제
                            selecteditems.put(currentPos, false);
                            // Example: with positions 0 and 2 selected, deselecting 2 leaves 0
                            // true, so false is sent; deselecting 0 afterwards sends true.
                            galleryMgr.setTrashEnable(!containsTrueValue(selecteditems));
                        }else{
                            // 최초 선택
                            selecteditems.put(currentPos,true);
                            galleryMgr.setTrashEnable(false);
                        }

                        // Rebinding this item updates its icons and copies the flag onto its
                        // CapturePicture.
                        notifyItemChanged(currentPos);
                    }else{
                        // Opens the full image and records this index for deleteImage.
                        galleryMgr.loadOriginalPicture(currentPos);
                    }
                }
            });
        }

        public void setCheck(boolean flag){
            if(flag){
                checkboxImage.setVisibility(View.VISIBLE);
                unCheckboxImage.setVisibility(View.INVISIBLE);
            }else{
                checkboxImage.setVisibility(View.INVISIBLE);
                unCheckboxImage.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Entering only shows the empty box, and setCheck then picks the icon; leaving hides both
         * icons.
         */
        public void setCheckMode(boolean _enter){
            // 모드 체크해서,
            if(_enter){
                unCheckboxImage.setVisibility(View.VISIBLE);
            }else{
                unCheckboxImage.setVisibility(View.INVISIBLE);
                checkboxImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    public interface onTouchCaptureImageListener {
        void onTouch(int position);
    }
}
