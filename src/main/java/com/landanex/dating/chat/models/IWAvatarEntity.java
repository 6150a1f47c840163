/*
 * Serializable avatar or gallery photo entry whose int flags are read through the class constants
 * and the AuditStatus enum. Equality and hashing use only the nested ImageEntity, which compares
 * height, width, public_id and format but not etag. UserGallery wraps a list of entries with a
 * separate total. AuditStatus maps the raw audit int to a named state.
 */
package com.landanex.dating.chat.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IWAvatarEntity implements Serializable
{
    /**
     * Both flag values are 1: isRealShot compares is_real_shot with this one, and isAvatar
     * compares set_as_avatar with AVATAR_FLAG.
     */
    public final static int IS_REAL_SHOT = 1;
    public final static int AVATAR_FLAG = 1;
    private int audit_status;
    private int audited;
    private int created_at;//创建时间
    private int id;//头像ID

    private ImageEntity image;//头像图像

    private int is_real_shot;
    private int set_as_avatar;
    private int source;
    private int type;
    /**
     * 当前的Avatar是否可以被删除
     */
    private boolean deleteEnabled;

    /**
     * Two entries are equal when their images are equal, or both are null. id, audit status and
     * flags are ignored, so two entries with different ids but the same image count as duplicates
     * in sets and contains checks.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof IWAvatarEntity)) {
            return false;
        }
        IWAvatarEntity that = (IWAvatarEntity) o;
        return image != null ? image.equals(that.image) : that.image == null;
    }

    public AuditStatus getAuditStatus()
    {
        // Any stored value other than 0 to 3 gives null, so callers must handle a null status.
        return AuditStatus.valueOf(audit_status);
    }

    public int getAudited()
    {
        return audited;
    }

    public int getCreated_at()
    { return created_at; }

    public int getId()
    { return id; }

    public ImageEntity getImage()
    { return image; }

    public int getIs_real_shot()
    { return is_real_shot; }

    public int getSet_as_avatar()
    { return set_as_avatar; }

    public int getSource()
    { return source; }

    public int getType()
    { return type; }

    @Override
    public int hashCode() {
        // Hashes only the image, in line with equals; an entry with no image hashes to 0.
        return image != null ? image.hashCode() : 0;
    }

    public boolean isAvatar() {
        // True only when set_as_avatar is exactly 1.
        return getSet_as_avatar() == AVATAR_FLAG;
    }

    /**
    * 当前的Avatar是否可以被删除
    */
    public boolean isDeleteEnabled()
    { return deleteEnabled; }

    public boolean isRealShot() {
        return is_real_shot == IS_REAL_SHOT;
    }

    /**
     * 设置审核状态
     */
    public void setAudit_status(int audit_status)
    { this.audit_status = audit_status; }

    public void setAudited(int audited)
    { this.audited = audited; }

    public void setCreated_at(int created_at)
    { this.created_at = created_at; }

    public void setDeleteEnabled(boolean deleteEnabled)
    { this.deleteEnabled = deleteEnabled; }

    public void setId(int id)
    { this.id = id; }

    public void setImage(ImageEntity image)
    { this.image = image; }

    public void setIs_real_shot(int is_real_shot)
    { this.is_real_shot = is_real_shot; }

    public void setSet_as_avatar(int set_as_avatar)
    { this.set_as_avatar = set_as_avatar; }

    public void setSource(int source)
    { this.source = source; }

    public void setType(int type)
    { this.type = type; }

    public static class ImageEntity implements Serializable
    {
        private String etag;
        private String format;
        private int height;
        private String public_id;
        private int width;

        /**
         * Compares the dimensions first, then public_id and format with null-safe checks; etag
         * does not take part.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof ImageEntity)) {
                return false;
            }

            ImageEntity that = (ImageEntity) o;
            if (height != that.height) {
                return false;
            }

            if (width != that.width) {
                return false;
            }

            if (public_id != null ? !public_id.equals(that.public_id) : that.public_id != null) {
                return false;
            }

            return format != null ? format.equals(that.format) : that.format == null;
        }

        public String getEtag()
        { return etag; }

        public String getFormat()
        { return format; }

        public int getHeight()
        { return height; }

        public String getPublic_id()
        { return public_id; }

        public int getWidth()
        { return width; }

        @Override
        public int hashCode() {
            // Combines the same four fields that equals uses, with multiplier 31, so equal images
            // always hash equally. Example: height 2, width 3 and null strings give 2, then 65,
            // then 2015, then 62465.
            int result = height;
            result = 31 * result + width;
            result = 31 * result + (public_id != null ? public_id.hashCode() : 0);
            result = 31 * result + (format != null ? format.hashCode() : 0);
            return result;
        }

        public void setEtag(String etag)
        { this.etag = etag; }

        public void setFormat(String format)
        { this.format = format; }

        public void setHeight(int height)
        { this.height = height; }

        public void setPublic_id(String public_id)
        { this.public_id = public_id; }

        public void setWidth(int width)
        { this.width = width; }
    }
    /**
     * One page of gallery entries. total is stored separately and is not derived from the list
     * size.
     */
    public static class UserGallery implements Serializable
    {
        private List<IWAvatarEntity> results;
        private int total;

        public List<IWAvatarEntity> getResults() {
            // A null list becomes an empty list stored in the field, so callers never get null and
            // additions change this object.
            if (results == null) {
                results = new ArrayList<>();
            }

            return results;
        }

        public int getTotal()
        { return total; }

        public void setResults(List<IWAvatarEntity> results)
        { this.results = results; }

        public void setTotal(int total)
        { this.total = total; }
    }
    /**
     * The constants are declared in the order PENDING, DENIED, APPROVED, UNSURE, so their ordinals
     * do not match the status codes 0, 2, 1, 3.
     */
    public enum AuditStatus {
        PENDING(0), DENIED(2), APPROVED(1), UNSURE(3);
        int status;

        AuditStatus(int i) {
            status = i;
        }

        /**
         * This overload takes an int and maps it with an explicit switch; the enum's built-in
         * valueOf(String) is still available beside it.
         */
        public static AuditStatus valueOf(int status) {
            switch (status) {
                case 0:
                    return PENDING;
                case 2:
                    return DENIED;
                case 1:
                    return APPROVED;
                case 3:
                    return UNSURE;
                default:
                    return null;
            }
        }
    }
}
