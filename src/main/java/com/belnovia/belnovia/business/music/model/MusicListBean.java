/*
 * Model of the course list response, filled by fastjson from the JSON keys given in the JSONField
 * annotations, which can also be passed between Android components as a Parcelable. The top level
 * holds one summary and a list of entries, and each entry may hold an audio info object, so
 * writing a bean recurses through writeParcelable and writeTypedList into the nested classes. Each
 * class reads its fields back in exactly the order it wrote them, since a Parcel stores values by
 * position and not by name.
 */
package com.belnovia.belnovia.business.music.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class MusicListBean implements INoProguard, Parcelable {

    @JSONField(name = "summary")
    private SummaryBean summary;
    @JSONField(name = "list")
    private List<ListBean> list;
    /**
     * Not annotated, unlike summary and list, so it has no JSONField key of its own; it still
     * travels through the Parcel as the last value written.
     */
    private String courseSeq;


    /**
     * Empty constructor, kept alongside the Parcel constructor so the bean can still be created
     * with no arguments and filled through its setters.
     */
    public MusicListBean() {

    }


    /**
     * Rebuilds the bean in the same order writeToParcel used: summary, list, courseSeq. Passing
     * the SummaryBean class loader lets readParcelable resolve that nested class; a summary that
     * was null when written is read back as null.
     */
    public MusicListBean(Parcel in) {
        summary = in.readParcelable(SummaryBean.class.getClassLoader());
        // Pairs with writeTypedList: it reads the element count, then builds each element through
        // ListBean.CREATOR, and a list written as null comes back as null.
        list = in.createTypedArrayList(ListBean.CREATOR);
        courseSeq = in.readString();
    }

    /**
     * This order is the contract with the Parcel constructor; a new field must be written here and
     * read there at the same position, or every later value is read shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(summary, flags);
        dest.writeTypedList(list);
        dest.writeString(courseSeq);
    }

    /**
     * Zero means none of the flattened contents is a file descriptor; the nested classes return
     * the same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to recreate instances from a Parcel; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<MusicListBean> CREATOR = new Creator<MusicListBean>() {
        @Override
        public MusicListBean createFromParcel(Parcel in) {
            return new MusicListBean(in);
        }

        @Override
        public MusicListBean[] newArray(int size) {
            return new MusicListBean[size];
        }
    };

    public String getCourseSeq() {
        return courseSeq;
    }

    public List<ListBean> getList() {
        return list;
    }

    public SummaryBean getSummary() {
        return summary;
    }

    public void setCourseSeq(String courseSeq) {
        this.courseSeq = courseSeq;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setSummary(SummaryBean summary) {
        this.summary = summary;
    }

    /**
     * Course header block: two image URLs, name, title, subtitle, a biography and two integer
     * counts, each mapped from its snake_case JSON key.
     */
    public static class SummaryBean implements INoProguard, Parcelable {
        @JSONField(name = "img_url")
        private String imgUrl;
        @JSONField(name = "background_img_url")
        private String backgroundImgUrl;
        @JSONField(name = "course_name")
        private String courseName;
        @JSONField(name = "course_title")
        private String courseTitle;
        @JSONField(name = "course_subtitle")
        private String courseSubtitle;
        @JSONField(name = "number")
        private int number;
        @JSONField(name = "biography")
        private String biography;
        @JSONField(name = "course_cnt")
        private int courseCnt;

        /**
         * Empty constructor so the summary can be built through setters as well as from a Parcel.
         */
        public SummaryBean() {

        }

        /**
         * Six strings and two ints, interleaved: number sits between courseSubtitle and biography
         * and courseCnt comes last, positions the Parcel constructor mirrors.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imgUrl);
            dest.writeString(backgroundImgUrl);
            dest.writeString(courseName);
            dest.writeString(courseTitle);
            dest.writeString(courseSubtitle);
            dest.writeInt(number);
            dest.writeString(biography);
            dest.writeInt(courseCnt);
        }

        /**
         * Must read in exactly the writeToParcel order; swapping a readString with a readInt here
         * would misread every field after it.
         */
        public SummaryBean(Parcel in) {
            imgUrl = in.readString();
            backgroundImgUrl = in.readString();
            courseName = in.readString();
            courseTitle = in.readString();
            courseSubtitle = in.readString();
            number = in.readInt();
            biography = in.readString();
            courseCnt = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Found by MusicListBean's readParcelable call when a summary is restored from a Parcel.
         */
        public static final Creator<SummaryBean> CREATOR = new Creator<SummaryBean>() {
            @Override
            public SummaryBean createFromParcel(Parcel in) {
                return new SummaryBean(in);
            }

            @Override
            public SummaryBean[] newArray(int size) {
                return new SummaryBean[size];
            }
        };

        public String getBackgroundImgUrl() {
            return backgroundImgUrl;
        }

        public String getBiography() {
            return biography;
        }

        public int getCourseCnt() {
            return courseCnt;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseSubtitle() {
            return courseSubtitle;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getNumber() {
            return number;
        }

        public void setBackgroundImgUrl(String backgroundImgUrl) {
            this.backgroundImgUrl = backgroundImgUrl;
        }

        public void setBiography(String biography) {
            this.biography = biography;
        }

        public void setCourseCnt(int courseCnt) {
            this.courseCnt = courseCnt;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCourseSubtitle(String courseSubtitle) {
            this.courseSubtitle = courseSubtitle;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }

    /**
     * One entry of the course list. The annotated fields come from the response, while isPlayIng
     * and proxyUrl have no JSONField annotation, yet are written to and read from the Parcel with
     * the rest.
     */
    public static class ListBean implements INoProguard, Parcelable {
        @JSONField(name = "id")
        private int id;
        @JSONField(name = "content_id")
        private int contentId;
        @JSONField(name = "sort")
        private int sort;
        @JSONField(name = "title")
        private String title;
        @JSONField(name = "status")
        private int status;
        @JSONField(name = "status_name")
        private String statusName;
        @JSONField(name = "progress")
        private int progress;
        @JSONField(name = "audio_info")
        private AudioInfoBean audioInfo;
        /**
         * Kept as an int rather than a boolean and moved through the Parcel with writeInt and
         * readInt.
         */
        private int isPlayIng;

        private String proxyUrl;

        public ListBean() {

        }

        /**
         * The read order differs from the declaration order: title, though declared fourth, is
         * read after isPlayIng, which matches where writeToParcel puts it. Keep both methods in
         * step when changing either.
         */
        public ListBean(Parcel in) {
            id = in.readInt();
            contentId = in.readInt();
            sort = in.readInt();
            status = in.readInt();
            statusName = in.readString();
            progress = in.readInt();
            // The nested AudioInfoBean needs its own class loader here; an audioInfo that was null
            // when written is read back as null.
            audioInfo = in.readParcelable(AudioInfoBean.class.getClassLoader());

            isPlayIng = in.readInt();
            title = in.readString();
            proxyUrl = in.readString();
        }


        /**
         * Writes ints, strings and the nested audio bean in the fixed order the Parcel constructor
         * consumes, ending with isPlayIng, title and proxyUrl.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(contentId);
            dest.writeInt(sort);
            dest.writeInt(status);
            dest.writeString(statusName);
            dest.writeInt(progress);
            dest.writeParcelable(audioInfo, flags);
            dest.writeInt(isPlayIng);
            dest.writeString(title);
            dest.writeString(proxyUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used directly by Android and also by MusicListBean, whose createTypedArrayList call
         * passes it to rebuild each list element.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        public AudioInfoBean getAudioInfo() {
            return audioInfo;
        }

        public int getContentId() {
            return contentId;
        }

        public int getId() {
            return id;
        }

        public int getProgress() {
            return progress;
        }

        public int getSort() {
            return sort;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getTitle() {
            return title;
        }

        public void setAudioInfo(AudioInfoBean audioInfo) {
            this.audioInfo = audioInfo;
        }

        public void setContentId(int contentId) {
            this.contentId = contentId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getProxyUrl() {
            return proxyUrl;
        }

        public void setProxyUrl(String proxyUrl) {
            this.proxyUrl = proxyUrl;
        }

        public int getIsPlayIng() {
            return isPlayIng;
        }

        public void setIsPlayIng(int isPlayIng) {
            this.isPlayIng = isPlayIng;
        }

        /**
         * Audio details of one list entry: url and size as strings and duration as a long, mapped
         * from the url, size and duration JSON keys.
         */
        public static class AudioInfoBean implements INoProguard, Parcelable {
            @JSONField(name = "url")
            private String url;
            @JSONField(name = "size")
            private String size;
            @JSONField(name = "duration")
            private long duration;

            public AudioInfoBean() {

            }

            /**
             * duration is written with writeLong so its full 64-bit range survives; the
             * constructor reads it back with readLong in the same last position.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(url);
                dest.writeString(size);
                dest.writeLong(duration);
            }

            /**
             * Reads url, size, then duration, the same sequence writeToParcel produces; changing
             * one side alone corrupts the restored values.
             */
            public AudioInfoBean(Parcel in) {
                url = in.readString();
                size = in.readString();
                duration = in.readLong();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * ListBean's readParcelable call finds this Creator through the AudioInfoBean class
             * loader it is given.
             */
            public static final Creator<AudioInfoBean> CREATOR = new Creator<AudioInfoBean>() {
                @Override
                public AudioInfoBean createFromParcel(Parcel in) {
                    return new AudioInfoBean(in);
                }

                @Override
                public AudioInfoBean[] newArray(int size) {
                    return new AudioInfoBean[size];
                }
            };

            public long getDuration() {
                return duration;
            }

            public String getSize() {
                return size;
            }

            public String getUrl() {
                return url;
            }

            public void setDuration(long duration) {
                this.duration = duration;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
