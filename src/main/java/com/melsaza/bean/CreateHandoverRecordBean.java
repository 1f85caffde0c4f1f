/*
 * Holds the data for creating a handover record and moves it through an Android Parcel. The data
 * is lists of cards, tools, tyres and trailers plus a can_trailer_handover value. writeToParcel
 * and the Parcel constructor must handle the five fields in the same order, because a Parcel is
 * read back position by position.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CreateHandoverRecordBean implements Parcelable {
    private List<CardBean> cards;
    private List<ToolBean> tools;
    private List<TyreBean> tyres;
    private boolean can_trailer_handover;
    private List<TrailerBean> trailer_list;

    public boolean isCan_trailer_handover() {
        return can_trailer_handover;
    }

    public void setCan_trailer_handover(boolean can_trailer_handover) {
        this.can_trailer_handover = can_trailer_handover;
    }

    public List<TrailerBean> getTrailer_list() {
        return trailer_list;
    }

    public void setTrailer_list(List<TrailerBean> trailer_list) {
        this.trailer_list = trailer_list;
    }

    public List<TyreBean> getTyres() {
        return tyres;
    }

    public void setTyres(List<TyreBean> tyres) {
        this.tyres = tyres;
    }

    public List<CardBean> getCards() {
        return cards;
    }

    public void setCards(List<CardBean> cards) {
        this.cards = cards;
    }

    public List<ToolBean> getTools() {
        return tools;
    }

    public void setTools(List<ToolBean> tools) {
        this.tools = tools;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is cards, tools, tyres, the boolean byte, then trailer_list. The Parcel
        // constructor reads in exactly that order, so any change to one side must be made to the
        // other.
        dest.writeTypedList(this.cards);
        dest.writeTypedList(this.tools);
        dest.writeTypedList(this.tyres);
        // The boolean goes in as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.can_trailer_handover ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.trailer_list);
    }

    public CreateHandoverRecordBean() {
    }

    protected CreateHandoverRecordBean(Parcel in) {
        // createTypedArrayList builds each element with the given CREATOR. It returns null when a
        // null list was written, so a null list stays null after the round trip.
        this.cards = in.createTypedArrayList(CardBean.CREATOR);
        this.tools = in.createTypedArrayList(ToolBean.CREATOR);
        this.tyres = in.createTypedArrayList(TyreBean.CREATOR);
        // Any nonzero byte reads back as true.
        this.can_trailer_handover = in.readByte() != 0;
        this.trailer_list = in.createTypedArrayList(TrailerBean.CREATOR);
    }

    public static final Parcelable.Creator<CreateHandoverRecordBean> CREATOR = new Parcelable.Creator<CreateHandoverRecordBean>() {
        @Override
        public CreateHandoverRecordBean createFromParcel(Parcel source) {
            return new CreateHandoverRecordBean(source);
        }

        @Override
        public CreateHandoverRecordBean[] newArray(int size) {
            return new CreateHandoverRecordBean[size];
        }
    };
}
