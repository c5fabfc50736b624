/*
 * A task's name and its cached text texture; setText drops the cache.
 */
package unnamed;

class WorkingTask {

    String text;

    TextTexture renderedText;

    WorkingTask(final String name) {
        setText(name);
    }

    final void setText(final String text) {
        this.text = text;
        renderedText = null;
    }

}
