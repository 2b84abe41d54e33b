/*
 * Abstract base for operations on labels, carrying an operation id, the label type it concerns and
 * an operation type. Each constructor sets a subset and leaves the rest at 0.
 */
package com.lanlatra.ezlabel.bean;

/**
 * 操作基类
 */
public abstract class Operation {

    //操作id
    protected int operationId;
    //操作类型类型【添加标签、删除标签、标签属性改变】 这个类型是平移、旋转等所产生对类型
    protected int operationType;
    protected int labelType;
    public Operation() {
    }

    public Operation(int operationId, int labelType) {
        this.operationId = operationId;
        this.labelType = labelType;
    }

    public Operation(int operationId, int labelType,  int operationType) {
        this.operationId = operationId;
        this.labelType = labelType;
        this.operationType = operationType;
    }

    public Operation( int operationType) {
        this.operationType = operationType;
    }

    public int getOperationId() {
        return operationId;
    }

    /**
     * Returns the label type, not the operation type; getOperationType returns the latter.
     */
    public int getType(){
        return labelType;
    }

    public void setOperationId(int operationId) {
        this.operationId = operationId;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }
}
