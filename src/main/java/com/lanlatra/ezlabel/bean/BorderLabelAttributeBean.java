/*
 * Serializable value holding three image strings: header, fill and footer. It is made through the
 * nested Builder, whose chained setters return the builder and whose build() copies the three
 * values into a new bean. Once built, the bean's own setters change it independently of the
 * builder.
 */
package com.lanlatra.ezlabel.bean;

import java.io.Serializable;

public class BorderLabelAttributeBean implements Serializable
{
    private String headerImg;
    private String fillImg;
    private String footerImg;

    /**
     * Fields never set stay null, and each build() call yields a separate bean holding the
     * builder's current values.
     */
    public static class Builder
    {
        private String headerImg;
        private String fillImg;
        private String footerImg;

        public Builder setHeaderImg(String headerImg)
        {
            this.headerImg = headerImg;
            return this;
        }

        public Builder setFillImg(String fillImg)
        {
            this.fillImg = fillImg;
            return this;
        }

        public Builder setFooterImg(String footerImg)
        {
            this.footerImg = footerImg;
            return this;
        }

        public BorderLabelAttributeBean build()
        {
            return new BorderLabelAttributeBean(this);
        }
    }

    /**
     * Reads the builder's private fields, which the enclosing class may access. Being public, it
     * also lets a caller build from a Builder directly.
     */
    public BorderLabelAttributeBean(Builder builder)
    {
        this.headerImg = builder.headerImg;
        this.fillImg = builder.fillImg;
        this.footerImg = builder.footerImg;
    }

    public String getHeaderImg()
    {
        return headerImg;
    }

    public void setHeaderImg(String headerImg)
    {
        this.headerImg = headerImg;
    }

    public String getFillImg()
    {
        return fillImg;
    }

    public void setFillImg(String fillImg)
    {
        this.fillImg = fillImg;
    }

    public String getFooterImg()
    {
        return footerImg;
    }

    public void setFooterImg(String footerImg)
    {
        this.footerImg = footerImg;
    }
}
