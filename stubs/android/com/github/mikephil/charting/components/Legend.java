// Stands in for MPAndroidChart's Legend: the data set's label under the plot, after a square unless the form is NONE.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    private LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    public enum LegendForm {
        SQUARE, NONE
    }
}
