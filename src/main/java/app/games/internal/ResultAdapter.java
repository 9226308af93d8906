/*
 * Adapts a completion callback to the result holder interface. Success and failure both just
 * signal completion, and the result or status itself is not passed on.
 */
package app.games.internal;

import com.google.android.gms.common.api.Status;

import app.api.ResultHolder;
import client.BaseClient;

final class ResultAdapter implements ResultHolder{
	final BaseClient.CompletionCallback callback;
	ResultAdapter(BaseClient.CompletionCallback callback) {
		this.callback = callback;
	}
	@Override
	public final void setResult(Object resultHolder) {
		Status result = (Status) resultHolder;
		callback.onComplete();
	}
	@Override
	public final void setFailedResult(Status status) {
		callback.onComplete();
	}

}
