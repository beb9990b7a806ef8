package app.plugin;

/** What a ContentCommitConnection keeps as its owner: a CallbackDispatcher. */
public interface ChannelHandler {
}
