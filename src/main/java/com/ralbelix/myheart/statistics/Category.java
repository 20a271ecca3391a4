/*
 * Describes one blood-pressure band: a name, a display color, systolic and diastolic bounds, an id
 * and a used flag. Membership is not decided here; isBPClass hands the reading and all four bounds
 * to the attached Classificator. The standards keep lists of these and return copies for matched
 * readings, while equals, hashCode and compareTo govern how categories behave as map keys and when
 * sorted.
 */
package com.ralbelix.myheart.statistics;

public class Category implements Comparable<Category> {
    private String name;
    private int color;
    private int minDiastolic;
    private int minSystolic;
    private int maxSystolic;
    private int maxDiastolic;
    private Classificator classificator;
    private long id;
    private boolean isUsed;


    public Category(long id, String name, int minSys, int maxSys, int minDia, int maxDia,
                    int color, Classificator classificator){
        setName(name);
        setColor(color);
        setMaxSystolic(maxSys);
        setMaxDiastolic(maxDia);
        setMinSystolic(minSys);
        setMinDiastolic(minDia);
        setClassificator(classificator);
        setId(id);
        setUsed(true);
    }

    /**
     * Copies every field except the used flag, which stays at the boolean default false until
     * setUsed is called on the copy.
     */
    public Category(Category bpClass){
        this.setName(bpClass.getName());
        this.setColor(bpClass.getColor());
        this.setMaxSystolic(bpClass.getMaxSystolic());
        this.setMaxDiastolic(bpClass.getMaxDiastolic());
        this.setMinSystolic(bpClass.getMinSystolic());
        this.setMinDiastolic(bpClass.getMinDiastolic());
        this.setClassificator(bpClass.getClassificator());
        this.setId(bpClass.getId());
    }

    public int getColor() {
        return color;
    }

    protected void setColor(int color) {
        this.color = color;
    }

    public String getName() {
        return name;
    }

    protected void setName(String name) {
        this.name = name;
    }

    public boolean isBPClass(int systolic, int diastolic){
        return getClassificator().
                isClassificated(systolic, diastolic,
                        getMinSystolic(), getMaxSystolic(),
                        getMinDiastolic(), getMaxDiastolic());
    }

    public int getMinSystolic() {
        return minSystolic;
    }

    protected void setMinSystolic(int minSystolic) {
        this.minSystolic = minSystolic;
    }

    public int getMinDiastolic() {
        return minDiastolic;
    }

    protected void setMinDiastolic(int minDiastolic) {
        this.minDiastolic = minDiastolic;
    }

    public int getMaxSystolic() {
        return maxSystolic;
    }

    protected void setMaxSystolic(int maxSystolic) {
        this.maxSystolic = maxSystolic;
    }

    public int getMaxDiastolic() {
        return maxDiastolic;
    }

    protected void setMaxDiastolic(int maxDiastolic) {
        this.maxDiastolic = maxDiastolic;
    }

    public Classificator getClassificator() {
        return classificator;
    }

    protected void setClassificator(Classificator classificator) {
        this.classificator = classificator;
    }

    @Override
    public boolean equals(Object o) {
        // Two categories are equal when their names match; the cast requires the argument to be a
        // Category.
        Category comparedObject = (Category)o;
        return comparedObject.getName().equals(this.getName());
    }

    @Override
    public int hashCode() {
        // Built from the four bounds plus half the color, so bounds 120, 129, 80 and 84 with color
        // 10 give 413 + 5 = 418.
        return this.getMaxDiastolic() + this.getMaxSystolic() +
                this.getMinSystolic() + this.getMinDiastolic() + this.getColor()/2;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public int compareTo(Category another) {
        //the higher id, the highest level
        return this.getId() > another.getId() ? 1 : -1;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean isUsed) {
        this.isUsed = isUsed;
    }
}
