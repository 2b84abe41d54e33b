/*
 * Holds the editable state of one label element on a canvas. This covers position, size, rotation,
 * mirroring, selection and lock flags, print and draw flags, a typed extension payload and an
 * optional link to another element. Instances come either from the no-argument constructor, which
 * leaves numeric fields at zero and the Operation base fields at 0, or from the nested Builder.
 * The Builder supplies defaults (300 by 300, type 1) and a random id. The builder's id and label
 * type are also passed to the Operation base, so the element id doubles as its operation id.
 */
package com.lanlatra.ezlabel.bean;

import java.io.Serializable;
import java.util.Random;

public class LabelAttributeBean<T> extends Operation implements Serializable, Cloneable{
    private boolean takePrint=true;//是否参与打印
    private boolean drawEnable=true;//是否绘制在画布上
    private boolean autoInitTranslationXY=true;//是否自动初始化平移属性

    /**
     * 初始化后的索引id
     */
    private int id;
    /**
     * 类型
     */
    private int LabelType;
    /**
     * 是否被选中
     */
    private boolean select;
    /**
     * 是否被锁定
     */
    private boolean locking;
    /**
     * 旋转角度
     */
    private int rotationAngle;

    /**
     * Zero after the no-argument constructor and 300 each after a default Builder; no unit
     * conversion is done on them here.
     */
    private int width;
    private int height;
    private boolean isMirroredView=false;
    /**
     * 拉伸参考点
     */
    private int stretchDirection;

    /**
     * X坐标偏移量(左上角)
     */
    private float translationX;

    /**
     * Y坐标偏移量（左上角）
     */
    private float translationY;


    /**
     * Per-type extra data; null unless supplied through setExt on the bean or the Builder.
     */
    private T ext;
    /**
     * Nullable and null until set, so unboxing it without a check throws NullPointerException.
     */
    private Integer relatedId;//关联id，用于控件互相关联
    public LabelAttributeBean() {
    }

    /**
     * Copies every builder field except drawEnable, which keeps its initializer true because the
     * Builder has no setting for it. The ext value arrives through an unchecked cast from the raw
     * Builder, so its type is whatever the Builder held.
     */
    private LabelAttributeBean(Builder builder) {

        super(builder.id,builder.labelType);
        this.id=builder.id;
        this.LabelType=builder.labelType;
        this.select = builder.select;
        this.locking = builder.locking;
        this.rotationAngle = builder.rotationAngle;
        this.stretchDirection = builder.stretchDirection;
        this.translationX = builder.translationX;
        this.translationY = builder.translationY;
        this.ext = (T)builder.ext;
        this.width=builder.width;
        this.height=builder.height;
        this.takePrint=builder.takePrint;
        this.autoInitTranslationXY=builder.autoInitTranslationXY;
        this.isMirroredView=builder.isMirroredView;
        this.relatedId=builder.relatedId;
    }

    public boolean isDrawEnable() {
        return drawEnable;
    }

    public void setDrawEnable(boolean drawEnable) {
        this.drawEnable = drawEnable;
    }

    public int getId() {
        return id;
    }

    public int getWidth(){
        return width;
    }

    public void setWidth(int width){
        this.width=width;
    }

    public int getHeight(){
        return height;
    }
    public void setHeight(int height){
        this.height=height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLabelType() {
        return LabelType;
    }

    /**
     * Updates only this class's field; Operation.getType keeps returning the label type passed in
     * at construction.
     */
    public void setLabelType(int labelType) {
        LabelType = labelType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isLocking() {
        return locking;
    }

    public void setLocking(boolean locking) {
        this.locking = locking;
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(int rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public int getStretchDirection() {
        return stretchDirection;
    }

    public void setStretchDirection(int stretchDirection) {
        this.stretchDirection = stretchDirection;
    }

    public T getExt() {
        return ext;
    }

    public void setExt(T ext) {
        this.ext = ext;
    }

    public void setTranslationX(float translationX) {
        this.translationX = translationX;
    }

    public void setTranslationY(float translationY) {
        this.translationY = translationY;
    }

    public float getTranslationX() {
        return translationX;
    }

    public float getTranslationY() {
        return translationY;
    }

    /**
     * Returns this bean's id rather than the base operationId, so a later setId shows up here
     * while the base field keeps the builder's id.
     */
    @Override
    public int getOperationId() {
        return id;
    }

    public boolean isTakePrint() {
        return takePrint;
    }

    public void setTakePrint(boolean takePrint) {
        this.takePrint = takePrint;
    }

    public boolean isAutoInitTranslationXY() {
        return autoInitTranslationXY;
    }

    public void setAutoInitTranslationXY(boolean autoInitTranslationXY) {
        this.autoInitTranslationXY = autoInitTranslationXY;
    }

    public boolean isMirroredView() {
        return isMirroredView;
    }

    public void setMirroredView(boolean mirroredView) {
        isMirroredView = mirroredView;
    }

    public Integer getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(Integer relatedId) {
        this.relatedId = relatedId;
    }

    /**
     * Fluent builder in which each setter returns the same builder so calls chain, and build reads
     * all fields at once. Defaults are a random id, label type 1, size 300 by 300, printing and
     * automatic translation setup on, and everything else off, zero or null.
     */
    public static class Builder<T> {
        /**
         * Drawn once per builder instance; build replaces it only when it is 0.
         */
        private int id = new Random().nextInt();
        private int labelType = 1;
        private boolean select = false;
        private boolean locking = false;
        private int rotationAngle =0;
        private boolean isMirroredView=false;
        private int stretchDirection = 0;

        private float translationX;
        private float translationY;
        private T ext;
        private int width=300;
        private int height=300;
        private Integer relatedId;
        private boolean takePrint=true;
        private boolean autoInitTranslationXY=true;
        public Builder() {
        }

        /**
         * An id of 0, whether from setId(0) or the random draw, is swapped for another random int
         * before construction. A new bean is made on each call, so repeated builds from one
         * builder share the same id.
         */
        public LabelAttributeBean<T> build(){
            if (id==0){
                this.setId(new Random().nextInt());
            }
            return new LabelAttributeBean<>(this);
        }

        public Builder<T> setLabelType(int labelType) {
            this.labelType = labelType;
            return this;
        }


        public Builder<T> setSelect(boolean select) {
            this.select = select;
            return this;
        }

        public Builder<T> setLocking(boolean locking) {
            this.locking = locking;
            return this;
        }

        public Builder<T> setRotationAngle(int rotationAngle) {
            this.rotationAngle = rotationAngle;
            return this;
        }

        public Builder<T> setStretchDirection(int stretchDirection) {
            this.stretchDirection = stretchDirection;
            return this;
        }

        public Builder<T> setExt(T ext) {
            this.ext=ext;
            return this;
        }

        public Builder<T> setTranslationX(float translationX) {
            this.translationX = translationX;
            return this;
        }

        public Builder<T> setTranslationY(float translationY) {
            this.translationY = translationY;
            return this;
        }

        public Builder<T> setId(int id) {
            this.id = id;
            return this;
        }

        public Builder<T> setWidth(int width){
            this.width=width;
            return this;
        }

        public Builder<T> setHeight(int height){
            this.height=height;
            return this;
        }

        public Builder<T> setTakePrint(boolean takePrint) {
            this.takePrint = takePrint;
            return this;
        }

        /**
         * Lets a caller read pending rotation and size before calling build.
         */
        public int getRotationAngle(){
            return rotationAngle;
        }

        public int getWidth(){
            return width;
        }
        public int getHeight(){
            return height;
        }

        public Builder<T> setAutoInitTranslationXY(boolean autoInitTranslationXY) {
            this.autoInitTranslationXY = autoInitTranslationXY;
            return this;
        }

        public Builder<T> setIsMirroredView(boolean isMirroredView) {
            this.isMirroredView = isMirroredView;
            return this;
        }
        /**
         * Accepts null, which leaves the built bean without a related id.
         */
        public Builder<T> setRelatedId(Integer relatedId) {
            this.relatedId = relatedId;
            return this;
        }
    }


}
