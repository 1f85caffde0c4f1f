/*
 * Holds a three-level tree of maintenance projects so Android can pass it between components as a
 * Parcelable. The outer object keeps a start flag and one BaseBean. BaseBean keeps a name and a
 * list of ProjectOptionsBean, and each of those keeps two ids, a name and a list of OptionBean.
 * Writing walks down the tree: each level writes its own fields, then hands its child list to
 * writeTypedList. Reading rebuilds the tree through each nested CREATOR in the same order. A
 * Parcel carries no field names, so in every class the write order and the read order must stay
 * matched field for field.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderMaintainProjectBean implements Parcelable {
    /**
     * A primitive, so it is false for a bean built with the no-argument constructor and is never
     * null when written.
     */
    private boolean start;

    public BaseBean getData() {
        return data;
    }

    public void setData(BaseBean data) {
        this.data = data;
    }

    /**
     * Written with writeValue, which tags the value with its kind. A null data therefore reads
     * back as null, and a BaseBean reads back through its CREATOR.
     */
    private BaseBean data;

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields at any level hold file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is boxed and written as a typed value in the first position, which is where
        // the Parcel constructor reads it back as a Boolean.
        dest.writeValue(this.start);
        dest.writeValue(this.data);
    }

    public OrderMaintainProjectBean() {
    }

    protected OrderMaintainProjectBean(Parcel in) {
        // The cast unboxes straight into the primitive field. This works because writeToParcel
        // always writes a non-null boxed Boolean in this slot.
        this.start = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Passing BaseBean's class loader lets readValue find BaseBean.CREATOR. The result is null
        // when data was null at write time.
        this.data = (BaseBean) in.readValue(BaseBean.class.getClassLoader());
    }

    /**
     * The platform uses this to rebuild instances. newArray only allocates an array of the given
     * length filled with nulls.
     */
    public static final Parcelable.Creator<OrderMaintainProjectBean> CREATOR = new Parcelable.Creator<OrderMaintainProjectBean>() {
        @Override
        public OrderMaintainProjectBean createFromParcel(Parcel source) {
            return new OrderMaintainProjectBean(source);
        }

        @Override
        public OrderMaintainProjectBean[] newArray(int size) {
            return new OrderMaintainProjectBean[size];
        }
    };

    /**
     * Middle level of the tree: a named group whose options travel as a typed list. The list needs
     * no class tag because the reader names ProjectOptionsBean.CREATOR directly.
     */
    public static class BaseBean implements Parcelable {

        private String name;
        private List<ProjectOptionsBean> project_options;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ProjectOptionsBean> getProject_options() {
            return project_options;
        }

        public void setProject_options(List<ProjectOptionsBean> project_options) {
            this.project_options = project_options;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            // writeTypedList writes the list length and then each element through its own
            // writeToParcel. A null list is written as length -1.
            dest.writeTypedList(this.project_options);
        }

        public BaseBean() {
        }

        protected BaseBean(Parcel in) {
            this.name = in.readString();
            // createTypedArrayList returns null for a list written as null. Otherwise it returns a
            // new ArrayList built element by element with ProjectOptionsBean.CREATOR.
            this.project_options = in.createTypedArrayList(ProjectOptionsBean.CREATOR);
        }

        public static final Parcelable.Creator<BaseBean> CREATOR = new Parcelable.Creator<BaseBean>() {
            @Override
            public BaseBean createFromParcel(Parcel source) {
                return new BaseBean(source);
            }

            @Override
            public BaseBean[] newArray(int size) {
                return new BaseBean[size];
            }
        };
    }

    /**
     * One project option with two numeric ids, a name and its option list. The ids are primitive
     * longs, so an unset id is 0 rather than null.
     */
    public static class ProjectOptionsBean implements Parcelable {



        private long m_project_option_id;
        private long m_project_id;
        private String name;
        private List<OptionBean> option;

        public long getM_project_option_id() {
            return m_project_option_id;
        }

        public void setM_project_option_id(long m_project_option_id) {
            this.m_project_option_id = m_project_option_id;
        }

        public long getM_project_id() {
            return m_project_id;
        }

        public void setM_project_id(long m_project_id) {
            this.m_project_id = m_project_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<OptionBean> getOption() {
            return option;
        }

        public void setOption(List<OptionBean> option) {
            this.option = option;
        }







        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Both ids are raw longs in a fixed order. Swapping these two lines without swapping
            // the reads would silently exchange the ids, because no type check can catch it.
            dest.writeLong(this.m_project_option_id);
            dest.writeLong(this.m_project_id);
            dest.writeString(this.name);
            dest.writeTypedList(this.option);
        }

        public ProjectOptionsBean() {
        }

        protected ProjectOptionsBean(Parcel in) {
            this.m_project_option_id = in.readLong();
            this.m_project_id = in.readLong();
            this.name = in.readString();
            // Must stay the last read, matching the last write. Reading it earlier would take
            // string data as the list length.
            this.option = in.createTypedArrayList(OptionBean.CREATOR);
        }

        public static final Parcelable.Creator<ProjectOptionsBean> CREATOR = new Parcelable.Creator<ProjectOptionsBean>() {
            @Override
            public ProjectOptionsBean createFromParcel(Parcel source) {
                return new ProjectOptionsBean(source);
            }

            @Override
            public ProjectOptionsBean[] newArray(int size) {
                return new ProjectOptionsBean[size];
            }
        };

        /**
         * Leaf of the tree: a single option line holding ids, quantity, names, prices and part
         * classification codes, each stored as a string.
         */
        public static class OptionBean implements Parcelable {

            
            private String m_project_info_id;
            private String number;
            private String optionName;
            private boolean select;
            private String unit_price;//分
            private String work_hour_cost;//分
            private String partsName;
            private String parts_id;
            private String part_source;//配件来源 0 副厂件 1 原厂正厂件 2   原厂件
            private String part_ascription;//配件归属 0 免费件 1  收费件


            public String getPart_ascription() {
                return part_ascription;
            }

            public void setPart_ascription(String part_ascription) {
                this.part_ascription = part_ascription;
            }

            public String getPart_source() {
                return part_source;
            }

            public void setPart_source(String part_source) {
                this.part_source = part_source;
            }

            public String getParts_id() {
                return parts_id;
            }

            public void setParts_id(String parts_id) {
                this.parts_id = parts_id;
            }

            /**
             * The getter and setter use the name option_name, while the backing field is
             * optionName.
             */
            public String getOption_name() {
                return optionName;
            }

            public void setOption_name(String option_name) {
                this.optionName = option_name;
            }


            public String getM_project_info_id() {
                return m_project_info_id;
            }

            public void setM_project_info_id(String m_project_info_id) {
                this.m_project_info_id = m_project_info_id;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getUnit_price() {
                return unit_price;
            }

            public void setUnit_price(String unit_price) {
                this.unit_price = unit_price;
            }

            public String getWork_hour_cost() {
                return work_hour_cost;
            }

            public void setWork_hour_cost(String work_hour_cost) {
                this.work_hour_cost = work_hour_cost;
            }


            public String getPartsName() {
                return partsName;
            }

            public void setPartsName(String partsName) {
                this.partsName = partsName;
            }



            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Nine strings are written in an order that differs from the field declarations.
                // The Parcel constructor follows this write order, not the declaration order.
                dest.writeString(this.m_project_info_id);
                dest.writeString(this.unit_price);
                dest.writeString(this.work_hour_cost);
                dest.writeString(this.partsName);
                dest.writeString(this.number);
                dest.writeString(this.parts_id);
                dest.writeString(this.optionName);
                dest.writeString(this.part_ascription);
                dest.writeString(this.part_source);
            }

            public OptionBean() {
            }

            protected OptionBean(Parcel in) {
                // Reads back in exactly the write order above. A new field must be added at the
                // same position in both methods.
                this.m_project_info_id = in.readString();
                this.unit_price = in.readString();
                this.work_hour_cost = in.readString();
                this.partsName = in.readString();
                this.number = in.readString();
                this.parts_id = in.readString();
                this.optionName = in.readString();
                this.part_ascription = in.readString();
                this.part_source = in.readString();
            }

            public static final Parcelable.Creator<OptionBean> CREATOR = new Parcelable.Creator<OptionBean>() {
                @Override
                public OptionBean createFromParcel(Parcel source) {
                    return new OptionBean(source);
                }

                @Override
                public OptionBean[] newArray(int size) {
                    return new OptionBean[size];
                }
            };
        }
    }


}
