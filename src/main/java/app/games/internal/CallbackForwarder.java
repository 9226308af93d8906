/*
 * Base for callbacks that pass one result object to a result holder, which is checked non-null
 * when the callback is built.
 */
package app.games.internal;

import app.api.ResultHolder;
import common.Preconditions;

class CallbackForwarder extends ResultCallbackBase {
	
	private final ResultHolder forwards;

	CallbackForwarder(ResultHolder callback) {
		forwards = Preconditions.checkNotNull(callback, "Holder must not be null");
	}

	/**
	 * Subclasses call this to hand their result on.
	 */
	final void deliver(Object obj) {
			forwards.setResult(obj);
	}

}
