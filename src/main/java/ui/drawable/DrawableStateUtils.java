package ui.drawable;

public abstract class DrawableStateUtils
{
	/**
	 * True when the state set is enabled and pressed, focused or hovered.
	 */
	public static boolean shouldDraw(int[] stateSet)
	{
		boolean enabled = false;
		boolean active = false;
		for (int state : stateSet)
		{
			if (state == android.R.attr.state_enabled)
			{
				enabled = true;
			}
			else if (state == android.R.attr.state_pressed || state == android.R.attr.state_focused || state == android.R.attr.state_hovered)
			{
				active = true;
			}
		}
		return enabled && active;
	}
}
