/*
 * Holds one reading: systolic and diastolic values, pulse, weight, a millisecond timestamp and a
 * description. It also carries the owning user and category ids, a Category object and a tag list,
 * plus helpers that format the timestamp and fields as text. equals and hashCode use only the
 * timestamp, both pressures, pulse and description, so id, weight, tags and user do not affect
 * them, while compareTo orders readings by timestamp alone. The Category must be set, through the
 * full constructor or setBpClass, before getBpClass or the copy constructor runs, or a
 * NullPointerException is thrown.
 */
package com.ralbelix.myheart.data.types;

import android.text.TextUtils;

import com.ralbelix.extras.core.data.User;
import com.ralbelix.extras.ui.tags.Tag;
import com.ralbelix.myheart.data.Data;
import com.ralbelix.myheart.statistics.Category;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class Measurement implements Comparable<com.ralbelix.myheart.data.types.Measurement> {
    private static final String TAG = Measurement.class.getName();

	private int systolic;
	private int diastolic;
	private int pulse;
	private long date;
    private float weight;
    private long id;
	private String description;
	/**
	 * Resolved lazily in getUser; neither constructor sets it.
	 */
	private User user;
	private com.ralbelix.myheart.statistics.Category bpCategory;
    private long userId;
    private long categoryId;
    private List<Tag> tags;

    /**
     * Leaves every field at its default, including a null Category and null tags.
     */
    public Measurement() {
    }

    public Measurement(long id, long userId,  long categoryId,
                       int systolic, int diastolic, int pulse, float weight,
                       long date, String description,
                       com.ralbelix.myheart.statistics.Category standard, List<Tag> tags) {
        this.setDiastolic(diastolic);
        this.setSystolic(systolic);
        this.setPulse(pulse);
        this.setDescription(description);
        this.setDate(date);
        this.setWeight(weight);
        this.setUserId(userId);
        this.setTags(tags);
        this.setCategoryId(categoryId);
        this.setId(id);
        setBpClass(standard);
	}

    /**
     * Copies field by field through the getters. The source's tag list object is shared, not
     * duplicated, and its cached user is not carried over. Throws if the source has no Category,
     * since getBpClass is called.
     */
    public Measurement(com.ralbelix.myheart.data.types.Measurement another) {
        this(another.getId(), another.getUserId(), another.getCategoryId(), another.getSystolic(),
                another.getDiastolic(), another.getPulse(), another.getWeight(),
                another.getDate(), another.getDescription(), another.getBpClass(),
                another.getTags());
    }

    /**
     * True only for a non-null, non-empty description.
     */
    public boolean isDescription(){
        return (getDescription() != null && getDescription().length() > 0);
    }

    public boolean isTag(){
        return (getTags() != null && getTags().size() > 0);
    }

    /**
     * The option is a DateFormat style constant such as DateFormat.SHORT, applied in the default
     * locale and time zone.
     */
    public String getDate(int dateFormatOption){
        DateFormat df = DateFormat.getDateInstance(dateFormatOption);
        return df.format(new Date(getDate()));
    }

    public String getDescription(){
        return description;
    }

    @Override
	public String toString() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getDate());
        String s = "Systolic: " + getSystolic();
        String s1 = ", Diastolic: " + getDiastolic();
        String s2 = ", Pulse: " + getPulse();
        String s3 = ", Date: " + cal.getTime().toString();
        String s4 = ", Description: " + getDescription();
        return s + s1 + s2 + s3 + s4;
	}

    /**
     * Space-separated systolic, diastolic, pulse, raw millisecond timestamp, description and each
     * tag name, ending in a newline. For example, "120 80 70 1000 null\n" results for no tags and
     * a null description. Tags must be non-null here.
     */
    public String toStringShort(){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getDate());
        StringBuilder info = new StringBuilder();
        info.append(getSystolic());
        info.append(" " + getDiastolic());
        info.append(" " + getPulse());
        info.append(" " + cal.getTimeInMillis());
        info.append(" " + getDescription());
        for (Tag tag : getTags()){
            info.append(" " + tag.getName());
        }
        info.append("\n");
        return info.toString();
    }

    @Override
    public boolean equals(Object o) {
        // Descriptions are compared with TextUtils.equals, which treats two nulls as equal.
        return o instanceof com.ralbelix.myheart.data.types.Measurement
				&& ((com.ralbelix.myheart.data.types.Measurement) o).getDate() == getDate()
				&& ((com.ralbelix.myheart.data.types.Measurement) o).getDiastolic() == getDiastolic()
				&& ((com.ralbelix.myheart.data.types.Measurement) o).getSystolic() == getSystolic()
				&& ((com.ralbelix.myheart.data.types.Measurement) o).getPulse() == getPulse()
				&& TextUtils.equals(((com.ralbelix.myheart.data.types.Measurement) o).getDescription(), getDescription());
	}

	/**
	 * Combines the date, pressures, pulse and description, the same fields that equals compares.
	 */
	@Override
	public int hashCode() {
        // XOR of the high and low halves folds the 64-bit timestamp into an int, as Long.hashCode
        // does; 0x100000002 gives 1 ^ 2 = 3.
        int result = (int) (getDate() ^ (getDate() >>> 32));
        result = 31 * result + getDiastolic();
        result = 31 * result + getSystolic();
        result = 31 * result + getPulse();
        result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
        return result;
	}

	@Override
    public int compareTo(com.ralbelix.myheart.data.types.Measurement o) {
        // Example: readings at 1000 and 2000 ms give -1 from the first. Two readings at the same
        // instant give 0 even with different pressures, though equals is false for them.
        if (getDate() > o.getDate())
			return 1;
        if (getDate() < o.getDate())
			return -1;
		return 0;
	}

    public String getTime(int timeFormatOption){
        DateFormat df = DateFormat.getTimeInstance(timeFormatOption);
        return df.format(new Date(getDate()));
    }

    public int getSystolic() {
        return systolic;
    }

    public void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    public int getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
    }

    public int getPulse() {
        return pulse;
    }

    public void setPulse(int pulse) {
        this.pulse = pulse;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public User getUser() {
        // With no user set, the first call caches whatever Data reports as current; later changes
        // to the current user do not affect this reading.
        if (user == null){
            user = Data.getInstance().getCurrentUser();
        }
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Category getBpClass() {
        if (bpCategory == null)
            throw new NullPointerException("Category not initialized!");
        return bpCategory;
    }

    public void setBpClass(Category bpClass) {
        this.bpCategory = bpClass;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * MEDIUM date style in the default locale and time zone; the Calendar round trip yields the
     * same instant as new Date(getDate()).
     */
    public String getDateString(){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getDate());
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        return dateFormat.format(cal.getTime());
    }

    /**
     * SHORT time style, with the same locale and time zone rules as getDateString.
     */
    public String getTimeString(){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getDate());
        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        return timeFormat.format(cal.getTime());
    }

    /**
     * Skips null tags and tags with empty names, and puts ", " after each name, so tags "a" and
     * "b" give "a, b, " and no tags give "".
     */
    public String getTagsString(){
        StringBuilder sb = new StringBuilder();
        for (Tag e : getTags()){
            if (e != null && !TextUtils.isEmpty(e.getName()))
                sb.append(e.getName() + ", ");
        }
        return sb.toString();
    }
}
