/*
 * Models the whole-day meal recommendation returned by getDietRecommendWholeDay, with one
 * FoodsBean each for breakfast, lunch, dinner and extra. Each FoodsBean holds a meal type, prompt
 * text, recommendation words, a list of FoodListBean items and a RecommedScopeBean calorie range.
 * fastjson fills every level from the keys in @JSONField, and the three nested classes also
 * implement Parcelable, so a single meal can be written to a Parcel and rebuilt from it. In each
 * Parcelable class the Parcel constructor and writeToParcel must keep the same field order, and
 * FoodsBean relies on the nested CREATOR and class loader to restore its children.
 */
package com.belnovia.belnovia.business.platformhome.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class HealthFoodsBean implements INoProguard{

    /**
     * A meal key missing from the response leaves that FoodsBean null, so each meal getter below
     * can return null.
     */
    @JSONField(name = "breakfast")
    private FoodsBean breakfast;
    @JSONField(name = "dinner")
    private FoodsBean dinner;
    @JSONField(name = "extra")
    private FoodsBean extra;
    @JSONField(name = "lunch")
    private FoodsBean lunch;
    private int position;

    public FoodsBean getBreakfast() {
        return breakfast;
    }

    public FoodsBean getDinner() {
        return dinner;
    }

    public FoodsBean getExtra() {
        return extra;
    }

    public FoodsBean getLunch() {
        return lunch;
    }

    public int getPosition() {
        return position;
    }

    public void setBreakfast(FoodsBean breakfast) {
        this.breakfast = breakfast;
    }

    public void setDinner(FoodsBean dinner) {
        this.dinner = dinner;
    }

    public void setExtra(FoodsBean extra) {
        this.extra = extra;
    }

    public void setLunch(FoodsBean lunch) {
        this.lunch = lunch;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Parcelable support carries mealType, prompt, rcmdWords, foodList and recommedScope, so a
     * copy rebuilt from a Parcel keeps the food list and calorie range.
     */
    public static class FoodsBean implements INoProguard, Parcelable {
        @JSONField(name = "foodList")
        private List<FoodListBean> foodList;
        @JSONField(name = "mealType")
        private int mealType;
        @JSONField(name = "prompt")
        private String prompt;
        @JSONField(name = "rcmdWords")
        private String rcmdWords;
        @JSONField(name = "recommedScope")
        private RecommedScopeBean recommedScope;

        /**
         * The read order must match writeToParcel exactly: int, string, string, typed list, parcelable.
         * Reordering either side misaligns every field after the change.
         */
        public FoodsBean(Parcel parcel){
            mealType = parcel.readInt();
            prompt = parcel.readString();
            rcmdWords = parcel.readString();
            // createTypedArrayList builds each element with FoodListBean.CREATOR; a null list
            // written by writeTypedList comes back as null rather than as an empty list.
            foodList = parcel.createTypedArrayList(FoodListBean.CREATOR);
            // The nested bean's class loader is passed so the Parcel can locate RecommedScopeBean
            // while unmarshalling; a null scope written by writeParcelable reads back as null.
            recommedScope = parcel.readParcelable(RecommedScopeBean.class.getClassLoader());
        }
        /**
         * Java supplies no implicit no-argument constructor once the Parcel constructor is
         * declared, so this one lets fastjson and other callers create an instance without a
         * Parcel.
         */
        public FoodsBean() {
        }
        /**
         * The Android Parcelable contract requires this public static CREATOR field;
         * createFromParcel delegates to the Parcel constructor, and newArray only allocates an
         * empty array of the requested size.
         */
        public static final Parcelable.Creator<FoodsBean> CREATOR = new Creator() {
            @Override
            public FoodsBean createFromParcel(Parcel source) {
                return new FoodsBean(source);
            }

            @Override
            public FoodsBean[] newArray(int size) {
                return new FoodsBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.mealType);
            dest.writeString(this.prompt);
            dest.writeString(this.rcmdWords);
            dest.writeTypedList(this.foodList);
            // The incoming flags are forwarded, so the nested scope is written under the same
            // flags as its parent.
            dest.writeParcelable(this.recommedScope, flags);
        }

        public List<FoodListBean> getFoodList() {
            return foodList;
        }

        public int getMealType() {
            return mealType;
        }

        public String getPrompt() {
            return prompt;
        }

        public String getRcmdWords() {
            return rcmdWords;
        }

        public RecommedScopeBean getRecommedScope() {
            return recommedScope;
        }

        public void setFoodList(List<FoodListBean> foodList) {
            this.foodList = foodList;
        }

        public void setMealType(int mealType) {
            this.mealType = mealType;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }

        public void setRcmdWords(String rcmdWords) {
            this.rcmdWords = rcmdWords;
        }

        public void setRecommedScope(RecommedScopeBean recommedScope) {
            this.recommedScope = recommedScope;
        }

        /**
         * Holds the per-meal calorie bounds as two ints, parcelled high first and then low; for
         * example, high 600 and low 400 are written as 600 then 400 and read back into the same
         * fields by the Parcel constructor.
         */
        public static class RecommedScopeBean implements INoProguard, Parcelable {

            @JSONField(name = "high")
            private int high; // 每餐最高热量值

            @JSONField(name = "low")
            private int low; // 每餐最低热量值

            /**
             * Reads in the order writeToParcel writes, high then low; swapping either side would
             * exchange the two bounds without raising any error.
             */
            public RecommedScopeBean(Parcel in) {
                this.high = in.readInt();
                this.low = in.readInt();
            }
            public RecommedScopeBean() {
            }
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.high);
                dest.writeInt(this.low);
            }

            public static final Creator<RecommedScopeBean> CREATOR = new Creator<RecommedScopeBean>() {
                @Override
                public RecommedScopeBean createFromParcel(Parcel in) {
                    return new RecommedScopeBean(in);
                }

                @Override
                public RecommedScopeBean[] newArray(int size) {
                    return new RecommedScopeBean[size];
                }
            };

            public int getHigh() {
                return high;
            }

            public int getLow() {
                return low;
            }

            public void setHigh(int high) {
                this.high = high;
            }

            public void setLow(int low) {
                this.low = low;
            }
        }

        /**
         * One recommended food; all six fields, kilocalorie and rcmdCount included, are strings,
         * so any arithmetic on them requires the caller to parse them first.
         */
        public static class FoodListBean implements INoProguard, Parcelable {
            @JSONField(name = "foodName")
            private String foodName;
            @JSONField(name = "imgUrl")
            private String imgUrl;
            @JSONField(name = "kilocalorie")
            private String kilocalorie;
            @JSONField(name = "quantityDesc")
            private String quantityDesc;
            @JSONField(name = "rcmdCount")
            private String rcmdCount;
            @JSONField(name = "unit")
            private String unit;


            /**
             * The six reads mirror the six writes in writeToParcel, from foodName through unit.
             * Because every field is a string, a misordering would not fail but would silently put
             * values into the wrong fields; null strings round-trip as null.
             */
            public FoodListBean(Parcel parcel){
                foodName = parcel.readString();
                imgUrl = parcel.readString();
                kilocalorie = parcel.readString();
                quantityDesc = parcel.readString();
                rcmdCount = parcel.readString();
                unit = parcel.readString();
            }
            public FoodListBean(){

            }
            /**
             * FoodsBean passes this CREATOR to createTypedArrayList, so each list element is built
             * through the Parcel constructor above.
             */
            public static final Parcelable.Creator<FoodListBean> CREATOR = new Creator() {
                @Override
                public FoodListBean createFromParcel(Parcel source) {
                    return new FoodListBean(source);
                }

                @Override
                public FoodListBean[] newArray(int size) {
                    return new FoodListBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.foodName);
                dest.writeString(this.imgUrl);
                dest.writeString(this.kilocalorie);
                dest.writeString(this.quantityDesc);
                dest.writeString(this.rcmdCount);
                dest.writeString(this.unit);
            }

            public String getFoodName() {
                return foodName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getKilocalorie() {
                return kilocalorie;
            }

            public String getQuantityDesc() {
                return quantityDesc;
            }

            public String getRcmdCount() {
                return rcmdCount;
            }

            public String getUnit() {
                return unit;
            }

            public void setFoodName(String foodName) {
                this.foodName = foodName;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setKilocalorie(String kilocalorie) {
                this.kilocalorie = kilocalorie;
            }

            public void setQuantityDesc(String quantityDesc) {
                this.quantityDesc = quantityDesc;
            }

            public void setRcmdCount(String rcmdCount) {
                this.rcmdCount = rcmdCount;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

        }
    }
}
