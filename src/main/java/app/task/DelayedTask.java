/*
 * Runnable that, when run, passes its stored TaskHost and 0 to TaskHost.access$000.
 */
package app.task;

final class DelayedTask implements Runnable {
    private final TaskHost owner;

    DelayedTask(TaskHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        TaskHost.access$000(this.owner, 0);
    }
}
