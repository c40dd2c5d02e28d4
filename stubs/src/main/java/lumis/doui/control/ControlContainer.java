// Stand-in for the portal host's control container (the controls of one form), written from its callers.
package lumis.doui.control;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ControlContainer {
	private final String formName;
	private final List<DataBoundControl<?>> controls = new ArrayList<>();
	private final Map<String, DataBoundControl<?>> controlsById = new HashMap<>();

	public ControlContainer(String formName) {
		this.formName = formName;
	}

	public String getFormName() {
		return formName;
	}

	public void add(DataBoundControl<?> control) {
		controls.add(control);
		if (control.getId() != null) {
			controlsById.put(control.getId(), control);
		}
	}

	public DataBoundControl<?> getControlById(String id) {
		return controlsById.get(id);
	}

	public List<DataBoundControl<?>> getControls() {
		return controls;
	}
}
