/*
 * Stand-in for a chart library's value formatter under its shortened name g.a.a.a.d.e_2 (like MPAndroidChart's
 * ValueFormatter): d(value) gives the label of an axis value; the app's DateValueFormatter overrides it.
 */
package g.a.a.a.d;

public abstract class e_2 {
    public abstract String d(float value);
}
