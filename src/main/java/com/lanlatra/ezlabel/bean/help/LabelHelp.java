/*
 * Defines source-retention IntDef and StringDef annotations that limit int or String parameters
 * and fields to named constant sets for label element types, add-label actions, stretch direction,
 * rotation, alignment, template upload and layer order. Retention is SOURCE, so the checks happen
 * only in lint and the IDE and nothing is kept at runtime. The constants are ordinary compile-time
 * values declared inside each annotation interface.
 */
package com.lanlatra.ezlabel.bean.help;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Serves only as a namespace with no fields or methods of its own, so callers write names such as
 * LabelHelp.LabelType.ELEMENT_TYPE_TEXT.
 */
public class LabelHelp {

    /**
     * 标签类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Element type codes are not contiguous: -1 for multi-selection, 1 to 12 for the
            // concrete elements and 999 for shape, so they must not be treated as array indices or
            // a range. The order of this list differs from the numeric order and has no effect. A
            // new type needs both a constant and an entry here, or lint flags it at annotated
            // sites.
            LabelType.ELEMENT_TYPE_TEXT,
            LabelType.ELEMENT_TYPE_BAR_CODE,
            LabelType.ELEMENT_TYPE_CANVAS,
            LabelType.ELEMENT_TYPE_LINE,
            LabelType.ELEMENT_TYPE_LOGO,
            LabelType.ELEMENT_TYPE_PICTURE,
            LabelType.ELEMENT_TYPE_QR_CODE,
            LabelType.ELEMENT_TYPE_BORDER,
            LabelType.ELEMENT_TYPE_RECTANGLE,
            LabelType.ELEMENT_TYPE_CIRCULAR,
            LabelType.ELEMENT_TYPE_SHAPE,
            LabelType.ELEMENT_TYPE_TIME,
            LabelType.ELEMENT_TYPE_TABLE,
            LabelType.ELEMENT_TYPE_MULTIPLE_SELECTION_LAYOUT
    })
    public @interface LabelType {
        /**
         * 多选布局
         */
        int ELEMENT_TYPE_MULTIPLE_SELECTION_LAYOUT = -1;
        /**
         * 文本
         */
        int ELEMENT_TYPE_TEXT = 1;
        /**
         * 条形码
         */
        int ELEMENT_TYPE_BAR_CODE = 2;
        /**
         * 画布
         */
        int ELEMENT_TYPE_CANVAS = 3;
        /**
         * 线段
         */
        int ELEMENT_TYPE_LINE = 4;
        /**
         * logo
         */
        int ELEMENT_TYPE_LOGO = 5;
        /**
         * 图片
         */
        int ELEMENT_TYPE_PICTURE = 6;
        /**
         * 二维码
         */
        int ELEMENT_TYPE_QR_CODE = 7;
        /**
         * 圆形
         */
        int ELEMENT_TYPE_CIRCULAR = 8;
        /**
         * 时间
         */
        int ELEMENT_TYPE_TIME = 9;

        /**
         * 表格
         */
        int ELEMENT_TYPE_TABLE = 10;
        /**
         * 矩形
         */
        int ELEMENT_TYPE_RECTANGLE = 11;
        /**
         * 边框
         */
        int ELEMENT_TYPE_BORDER = 12;
        /**
         * 图形
         */
        int ELEMENT_TYPE_SHAPE = 999;
    }
    /**
     * 添加标签的操作类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            // Five string operations compared by value; each value is the lower-case suffix of its
            // constant name, for example OP_TYPE_EXCEL is excel.
            LabelHelp.AddLabelOp.OP_TYPE_BORDER,
            LabelHelp.AddLabelOp.OP_TYPE_EXCEL,
            LabelHelp.AddLabelOp.OP_TYPE_LOGO,
            LabelHelp.AddLabelOp.OP_TYPE_PICTURE,
            LabelHelp.AddLabelOp.OP_TYPE_SCAN
    })
    public @interface AddLabelOp {
        /**
         * 相册选择图片
         */
        String OP_TYPE_PICTURE = "picture";
        /**
         * 选择logo图片
         */
        String OP_TYPE_LOGO = "logo";
        /**
         * 扫码获取标签
         */
        String OP_TYPE_SCAN = "scan";
        /**
         * 导入excel文件
         */
        String OP_TYPE_EXCEL = "excel";
        /**
         * 边框
         */
        String OP_TYPE_BORDER = "border";
    }
    /**
     * 标签伸缩的方向
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // 0 stretches both ways, 1 only horizontally and 2 only vertically;
            // DIRECTION_HORIZONTAL here is 1, while the alignment annotation below uses the same
            // name for 4, so always qualify it by its annotation.
            LabelStretchDirection.DIRECTION_ALL,
            LabelStretchDirection.DIRECTION_HORIZONTAL,
            LabelStretchDirection.DIRECTION_VERTICAL
    })
    public @interface LabelStretchDirection {
        /**
         * 全方向伸缩
         */
        int DIRECTION_ALL = 0;
        /**
         * 水平伸缩
         */
        int DIRECTION_HORIZONTAL = 1;
        /**
         * 垂直伸缩
         */
        int DIRECTION_VERTICAL = 2;
    }

    /**
     * 标签旋转角度
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Each value equals the clockwise angle in degrees, for example ROTATION_270 is 270,
            // and only these four right angles are in the set.
            LabelRotation.ROTATION_0,
            LabelRotation.ROTATION_90,
            LabelRotation.ROTATION_180,
            LabelRotation.ROTATION_270
    })
    public @interface LabelRotation {
        /**
         * 顺时针旋转0度
         */
        int ROTATION_0 = 0;
        /**
         * 顺时针旋转90度
         */
        int ROTATION_90 = 90;
        /**
         * 顺时针旋转180度
         */
        int ROTATION_180 = 180;
        /**
         * 顺时针旋转270度
         */
        int ROTATION_270 = 270;
    }

    /**
     * 标签与标签的对齐方式
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Codes run from 0 to 7 but are declared out of order: top 0, bottom 1, left 2, right
            // 3, horizontal centre 4, vertical centre 5, vertical equal spacing 6, horizontal
            // equal spacing 7.
            LabelDirection.DIRECTION_TOP,
            LabelDirection.DIRECTION_BOTTOM,
            LabelDirection.DIRECTION_LEFT,
            LabelDirection.DIRECTION_RIGHT,
            LabelDirection.DIRECTION_HORIZONTAL,
            LabelDirection.DIRECTION_VERTICAL,
            LabelDirection.DIRECTION_VERTICAL_EQUIDISTANT,
            LabelDirection.DIRECTION_HORIZONTALLY_EQUIDISTANT
    })
    public @interface LabelDirection {
        /**
         * 水平方向均等
         */
        int DIRECTION_HORIZONTALLY_EQUIDISTANT = 7;
        /**
         * 垂直方向均等
         */
        int DIRECTION_VERTICAL_EQUIDISTANT = 6;
        /**
         * 垂直中心对齐
         */
        int DIRECTION_VERTICAL = 5;
        /**
         * 水平中心对齐
         */
        int DIRECTION_HORIZONTAL = 4;
        /**
         * 左边对齐
         */
        int DIRECTION_LEFT = 2;
        /**
         * 右边对齐
         */
        int DIRECTION_RIGHT = 3;
        /**
         * 顶部对齐
         */
        int DIRECTION_TOP = 0;
        /**
         * 底部对齐
         */
        int DIRECTION_BOTTOM = 1;

    }

    /**
     * 标签模版操作
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Only 0 and 1 are in the set, so any other upload code is flagged by lint.
            TemplateUploadOp.UPLOAD_NORMAL,
            TemplateUploadOp.UPLOAD_SHARE
    })
    public @interface TemplateUploadOp {
        /**
         * 上传至我的模版
         */
        int UPLOAD_NORMAL = 0;
        /**
         * 分享到模版交易市场
         */
        int UPLOAD_SHARE = 1;
    }

    /**
     * 标签图层操作
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // 0 and 3 move an element to the very top or bottom, while 1 and 2 move it by a single
            // layer.
            LabelLayer.TOP_PLACEMENT,
            LabelLayer.UPPER_LAYER,
            LabelLayer.NEXT_LAYER,
            LabelLayer.BOTTOM_PLACEMENT
    })
    public @interface LabelLayer {
        /**
         * 置顶层
         */
        int TOP_PLACEMENT = 0;
        /**
         * 上一层
         */
        int UPPER_LAYER = 1;
        /**
         * 下一层
         */
        int NEXT_LAYER = 2;
        /**
         * 置底层
         */
        int BOTTOM_PLACEMENT = 3;

    }

}
