/*
 * Callbacks for selecting a Model2, being told it changed, and reading the current one.
 */
package com.bridania.master.modelcore.cache;

public interface ModelListener{

	Model2 onModelSelected( Model2 clickedModel);

	void onModelChanged(final Model2 newModel);

    Model2 getCurrentModel();

}
