/*
 * Owns one Smack XMPP TCP connection and drives it through the states disconnected, failed,
 * connecting and authenticated, reporting each change to the service's callback. The service must
 * call connect(...) to build and configure the connection before startConnect(), which runs the
 * network connect on a background task. Smack's connected event then triggers login, and
 * authentication registers the chat listener that routes remote chat messages into processMessage.
 * Incoming messages are decoded from URL-encoded JSON, matched or built through the DAO wrappers
 * and message handler, and published on the EventBus, as are delivery receipts, token expiry and
 * session conflicts. Every failure path hands retrying back to XMPPService.scheduleReconnect,
 * delayed or immediate, because Smack's own automatic reconnection is turned off after login.
 */
package com.landanex.dating.chat.xmpp;

import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;

import com.landanex.dating.chat.dao.IWChatMessage;
import com.landanex.dating.chat.dao.IWChatMessageDaoWrapper;
import com.landanex.dating.chat.dao.IWChatMessageStatus;
import com.landanex.dating.chat.dao.IWChatMessageStatusDaoWrapper;
import com.landanex.dating.chat.dao.IWChatThread;
import com.landanex.dating.chat.dao.IWChatThreadDaoWrapper;
import com.landanex.dating.chat.events.ConnectionConflictEvent;
import com.landanex.dating.chat.events2.MessageFlags;
import com.landanex.dating.chat.events2.MessageStatusEvent;
import com.landanex.dating.chat.events2.PositionTimestamp;
import com.landanex.dating.chat.events2.TokenExpiredEvent;
import com.landanex.dating.chat.models.IWAccessToken;
import com.landanex.dating.chat.models.XMPPMessageModel;
import com.landanex.dating.chat.utils.JsonUtils;
import com.landanex.dating.chat.utils.NetUtils;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.chat.ChatManagerListener;
import org.jivesoftware.smack.chat.ChatMessageListener;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StreamError;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.delay.packet.DelayInformation;
import org.jivesoftware.smackx.ping.PingManager;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;
import de.greenrobot.event.EventBus;

/**
 * This class is used to abstract and persist XMPP XMPPConnection state
 * independent of calling Activities. State is managed via a private member variable.
 * <p>
 * Changes to connection state should be reflected in the following properties:
 * <p>
 * int state - Represents the current state of the XMPPConnection
 * One of STATE_DISCONNECTED, STATE_FAILED, STATE_CONNECTING, STATE_AUTHENTICATED
 * <p>
 * ChatCreatedListener chatListener - When a new chat session is created,
 * registers this class as the chat's message listener so that messages can be
 * handled and broadcast for UI updates.
 */
public class XMPPConnectionManager implements ChatMessageListener {

    /**
     * Performs the blocking connect off the main thread. It holds the manager only weakly, so a
     * queued or running task does not keep a discarded manager alive, and it gives up with false
     * when the manager is already gone.
     */
    private static class ConnectTask extends AsyncTask<Void, Void, Boolean> {

        private WeakReference<XMPPConnectionManager> connectionRef;

        private ConnectTask(WeakReference<XMPPConnectionManager> connectionRef) {
            this.connectionRef = connectionRef;
        }

        @Override
        protected Boolean doInBackground(Void... unused) {
            XMPPConnectionManager connection = connectionRef.get();
            if (connection == null)
                return false;
            try {
                // Because && binds tighter than ||, the connect is skipped when there is no access
                // token, when the token is empty, when a saved token exists and has expired, or
                // when no network is available.
                if (connection == null || IWAccessToken.getAccessToken() == null || IWAccessToken.getAccessToken().isEmpty() ||
                        IWAccessToken.getSaved(connection.service.getBaseContext()) != null && IWAccessToken.getSaved(connection.service.getBaseContext()).isExpired()
                        || !NetUtils.isNetworkAvailable()
                )
                {
                    // Of those reasons only the expired saved token is announced, as a
                    // TokenExpiredEvent; the others return false silently and leave retrying to
                    // onPostExecute.
                    if (IWAccessToken.getSaved(connection.service.getBaseContext()) != null && IWAccessToken.getSaved(connection.service.getBaseContext()).isExpired())
                        connection.postConnectionEvent();
                    return false;
                }
                d.s.a.f_2.a("connection.connect()");

                // Only opens the stream; login is not done here but in
                // ConnectionEventListener.connected, which Smack calls once the stream is
                // established.
                connection.connection.connect();
                DeliveryReceiptManager dm = DeliveryReceiptManager
                        .getInstanceFor(connection.connection);
                // Auto-receipt mode always makes the connection answer every receipt request with
                // a delivery receipt; login sets the same mode again after authenticating.
                dm.setAutoReceiptMode(DeliveryReceiptManager.AutoReceiptMode.always);
            } catch (Exception exception) {
                // Any failure marks the state failed and tears down the half-open connection.
                // onPostExecute then sets failed again, which the callback does not see twice
                // because setState only notifies on a change, and schedules the delayed retry.
                connection.setState(STATE_FAILED);
                connection.connection.disconnect();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Runs on the main thread. A false result from any path, including an unmet token or
            // network precondition, schedules a delayed retry, and XMPPService keeps at most one
            // such retry pending.
            if (!success) {
                d.s.a.f_2.a("connection.connect() failed");
                XMPPConnectionManager xmppConnectionManager = connectionRef.get();
                if (xmppConnectionManager != null) {
                    xmppConnectionManager.setState(STATE_FAILED);
                    xmppConnectionManager.service.scheduleReconnect(true);
                }
            }
        }

    }

    /**
     * Runs disconnect on a background thread for callers on the main thread, where Android forbids
     * network I/O. Unlike the off-main-thread branch of disconnect(), it does not change state
     * itself, and it only prints any exception.
     */
    private static class DisconnectTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<XMPPConnectionManager> connectionRef;

        private DisconnectTask(WeakReference<XMPPConnectionManager> connectionRef) {
            this.connectionRef = connectionRef;
        }

        @Override
        protected Void doInBackground(Void... unused) {
            XMPPConnectionManager connection = connectionRef.get();
            if (connection != null) {
                try {
                    connection.connection.disconnect();
                    d.s.a.f_2
                            .a("connection.disconnect() Completed");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            return null;
        }
    }

    /**
     * Set by the constructor and replaced on each connect(...) call. Used for retries, for the
     * state callback and as the context for saved-token lookups.
     */
    private XMPPService service;

    /**
     * Null until connect(...) has built it; each configuration call creates a fresh instance and
     * replaces this reference.
     */
    private XMPPTCPConnection connection;
    /**
     * Becomes true only at the end of connect(...); startConnect throws IllegalArgumentException
     * while it is false.
     */
    private boolean configured = false;

    /**
     * State codes passed to ServiceCallback.onStateChanged and returned by getState; XMPPService
     * reports STATE_DISCONNECTED when no manager exists yet.
     */
    static final int STATE_DISCONNECTED = 1;

    static final int STATE_FAILED = 2;

    static final int STATE_CONNECTING = 3;

    static final int STATE_AUTHENTICATED = 4;

    /**
     * Written only through setState, which is called from the main thread, the background tasks
     * and Smack's listener callbacks alike, without locking.
     */
    private int state;

    /**
     * Created anew in each connect(...) and registered with the connection's ChatManager when
     * authentication completes.
     */
    private ChatCreatedListener chatListener;

    private interface ReconnectCallback {
        void onRetryRequested(boolean withDelay);
    }

    /**
     * Bridges listener failures to the service: true asks for the single delayed retry, false
     * reconnects immediately.
     */
    private ReconnectCallback reconnectCallback = new ReconnectCallback() {
        @Override
        public void onRetryRequested(boolean withDelay) {
            service.scheduleReconnect(withDelay);
        }
    };

    XMPPConnectionManager(XMPPService serv) {
        this.service = serv;
        this.state = STATE_DISCONNECTED;
    }

    /**
     * Posted only when a saved access token exists and has expired; no connection attempt is made
     * in that case.
     */
    private void postConnectionEvent() {
        EventBus.getDefault().post(new TokenExpiredEvent());
    }

    /**
     * Receives messages from chats opened by the other party and, with chat null, delayed messages
     * from the stanza listener set up in connect(...). Only chat-type messages with a body are
     * handled.
     */
    @Override
    public void processMessage(Chat chat, Message message) {
        if (message.getType() == Message.Type.chat) {
            if (message.getBody() != null) {
                try {
                    String messageBody = message.getBody();
                    // The body arrives as URL-encoded JSON, so it is decoded as UTF-8 before Gson
                    // parses it. Only the encoding exception is caught, so a malformed escape or
                    // JSON body throws out of this method.
                    messageBody = URLDecoder.decode(messageBody, "UTF-8");

                    XMPPMessageModel xmppMessageModel = JsonUtils.createGson().fromJson(messageBody, XMPPMessageModel.class);
                    // The thread is looked up before the event is handled, so a null here means
                    // the thread was unknown before this message arrived.
                    IWChatThread chatThread = IWChatThreadDaoWrapper.getInstance().findThread(xmppMessageModel.getThread_id());

                    IWChatMessage chatMessage = null;
                    boolean incoming = false;

                    // For event n012 an already stored message with the new message id in this
                    // thread is reused. When one is found it counts as not incoming, and
                    // handleEvent is not called.
                    if (xmppMessageModel.getEvent_id().equals("n012")){
                        chatMessage = IWChatMessageDaoWrapper.getInstance().getByMessageAndThread(xmppMessageModel.getNewMessageId(), xmppMessageModel.getThread_id());
                    }
                    // Every other event, and an n012 without a stored match, goes through
                    // XmppMessageHandler.handleEvent and is marked incoming. A null result posts
                    // nothing.
                    if (chatMessage == null) {
                        chatMessage = XmppMessageHandler.handleEvent(xmppMessageModel);
                        incoming = true;
                    }

                    if (chatMessage != null) {
                        if (chatThread == null) {
                            // For a previously unknown thread, a PositionTimestamp with 1, the
                            // sender id narrowed to int and the incoming flag is posted before the
                            // MessageFlags event.
                            EventBus.getDefault().post(new PositionTimestamp(1, (int)chatMessage.getSenderId(), incoming));
                        }

                        // The third argument is true exactly when the message came through the
                        // delayed-stanza path, which passes a null chat.
                        EventBus.getDefault().post(new MessageFlags(chatMessage, incoming, chat == null));
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Does nothing when already disconnected. Off the main thread the connection is closed
     * synchronously and the state is set here. On the main thread the work goes to DisconnectTask,
     * and setState is not called by this method.
     */
    void disconnect() {
        if (getState() != STATE_DISCONNECTED) {
            d.s.a.f_2.a("disconnectFromService");
            if (Looper.myLooper() != Looper.getMainLooper()) {
                connection.disconnect();
                setState(STATE_DISCONNECTED);
            } else {
                new DisconnectTask(new WeakReference<>(this)).execute();
            }
        }
    }

    /**
     * Get the current connection state.
     *
     * @return int State
     */
    public int getState() {
        return this.state;
    }

    /**
     * See if the connection is currently active, either established or trying.
     *
     * @return boolean Connected
     */
    boolean isConnectedOrConnecting() {
        // A null connection counts as not connected whatever the state says. Failed and
        // disconnected both return false, which lets connect and startConnect start again.
        if (connection == null)
            return false;
        if (state == STATE_AUTHENTICATED ||  state == STATE_CONNECTING)
            return true;
        return false;
    }

    /**
     * When a new chat session is created, sends messages to the MessageListener
     * so that messages can be stored and broadcast for UI updates.
     */
    private class ChatCreatedListener implements ChatManagerListener {

        /*
         * (non-Javadoc)
         *
         * @see
         * org.jivesoftware.smack.chat.ChatManagerListener#chatCreated(org.jivesoftware
         * .smack.chat.Chat, boolean)
         */
        @Override
        public void chatCreated(Chat chat, boolean createdLocally) {
            // Only chats opened by the other party get this manager as message listener; chats
            // created locally are not routed to processMessage.
            if (!createdLocally) {
                chat.addMessageListener(XMPPConnectionManager.this);
            }
        }

    }

    /**
     * <p>
     * A ConnectionListener that is notified of connection events.
     * <p/>
     * Connection state changes trigger subsequent events, and therefore should
     * be the only thing that sets internal state.  This is to disambiguate and
     * ensure that internal state is accurate with respect to intent and is
     * centrally reasoned about.
     * <p/>
     * This class regulates many state changes.  Its associated methods do not
     * specifically acquire locks -- instead, the notion of state changes are
     * handled via the State variable.  Do not acquire locks in this class and
     * don't interact with any class internal state directly.  It is the intent
     * of the class to signal State appropriately and configure callbacks.
     */
    private class ConnectionEventListener implements ConnectionListener {
        /**
         * Credentials captured at configuration time and reused by every login on this connection.
         * The user is the full user@server id built by XMPPService.
         */
        private final String user;
        private final String password;
        private ReconnectCallback reconnectCallback = null;

        private ConnectionEventListener(String user, String password, ReconnectCallback rcb) {
            this.user = user;
            this.password = password;
            this.reconnectCallback = rcb;
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * org.jivesoftware.smack.ConnectionListener#authenticated(org.jivesoftware
         * .smack.Connection, boolean)
         */
        @Override
        public void authenticated(XMPPConnection connection, boolean resumed) {
            // Runs after a successful login, including a resumed stream, and registers the
            // listener created by the latest connect(...).
            d.s.a.f_2.a("XMPPConnection", "authenticated");
            /*
             * From docs: Because connections can be shared by different Chat instances,
             * a connection could receive messages for a chat that hasn't been created yet.
             * For that purpose the method registerChatManagerListener is useful to notify a
             * chat manager of new incoming chats. ChatManagerListener.chatCreated(Chat, boolean)
             * can then store the fact that a new chat was created and could, for example, register
             * a MessageListener to the chat.
             */
            ChatManager
                    .getInstanceFor(connection)
                    .addChatListener(chatListener);
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * org.jivesoftware.smack.ConnectionListener#connected(org.jivesoftware.
         * smack.Connection)
         */
        @Override
        public void connected(XMPPConnection connection) {
            d.s.a.f_2.a("XMPPConnection", "connected");

            // Login is started from inside the connected event, so a successful connect proceeds
            // straight to authentication without a separate call from ConnectTask.
            if (connection.isConnected()) {
                login();
            }
        }

        private void login(){
            try {
                connection.login(user,
                        password, user);  // third parameter is the resource
                // With Smack's automatic reconnection switched off, every retry is decided by the
                // listener methods below and by XMPPService rather than by Smack.
                ReconnectionManager mgr = ReconnectionManager
                        .getInstanceFor(connection);
                mgr.disableAutomaticReconnection();
                DeliveryReceiptManager dm = DeliveryReceiptManager
                        .getInstanceFor(connection);
                dm.setAutoReceiptMode(DeliveryReceiptManager.AutoReceiptMode.always);
                // Each receipt received marks the referenced message with status 3 in the status
                // table, saved only if absent so a repeated receipt changes nothing, and then
                // posts a MessageStatusEvent.
                dm.addReceiptReceivedListener((fromJid, toJid, receiptId, receipt) -> {
                    Log.e("XMPPConnection", receiptId);

                    // receipt id has the form "<threadId>-<messageId>"
                    int threadId = Integer.parseInt(receiptId.substring(0, receiptId.indexOf("-")));


                    // For receipt id 12-345 the dash is at index 2, giving threadId 12 and
                    // messageId 345. An id with no dash throws StringIndexOutOfBoundsException,
                    // and non-numeric parts throw NumberFormatException, inside this listener.
                    int messageId = Integer.parseInt(receiptId.substring(receiptId.indexOf("-") + 1, receiptId.length()));
                    IWChatMessageStatus messageStatus = new IWChatMessageStatus();
                    messageStatus.setThreadId(threadId);
                    messageStatus.setMessageId(messageId);
                    messageStatus.setMessageStatus(3);
                    IWChatMessageStatusDaoWrapper.getInstance().saveIfAbsent(messageStatus);

                    EventBus.getDefault().post(new MessageStatusEvent(threadId, messageId));
                });
                // The authenticated state is reported only after receipt handling has been
                // installed.
                setState(STATE_AUTHENTICATED);
            } catch (Exception exception) {
                // A failed login closes the connection, marks it failed and asks for the delayed
                // retry, so the next attempt comes no sooner than the service's delay.
                d.s.a.f_2.b("XMPP Login Failed - " + exception.getMessage());
                connection.disconnect();
                setState(STATE_FAILED);
                if (reconnectCallback != null) {
                    reconnectCallback.onRetryRequested(true);
                }
            }
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * org.jivesoftware.smack.ConnectionListener#connectionClosed()
         */
        @Override
        public void connectionClosed() {
            d.s.a.f_2.a("XMPPConnection", "connectionClosed");
            // A normal close only records the state; no retry is requested.
            setState(STATE_DISCONNECTED);
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * org.jivesoftware.smack.ConnectionListener#connectionClosedOnError
         * (java.lang.Exception)
         */
        @Override
        public void connectionClosedOnError(Exception exception) {
            setState(STATE_DISCONNECTED);
            if (exception instanceof XMPPException.StreamErrorException){
                // A conflict stream error, which a server raises when a new session binds the same
                // resource, posts ConnectionConflictEvent and requests no retry, so this client
                // does not reconnect and displace the other session. Other stream errors retry
                // after the delay.
                if (((XMPPException.StreamErrorException) exception).getStreamError().getCondition() == StreamError.Condition.conflict){
                    EventBus.getDefault().post(new ConnectionConflictEvent());
                }else{
                    if (reconnectCallback != null)
                        reconnectCallback.onRetryRequested(true);
                }
            }
            else{
                // Any non-stream error retries immediately through XMPPService.connect, which
                // itself returns early when no network is available.
                if (reconnectCallback != null) {
                    d.s.a.f_2.b("XMPP connectionClosedOnError -" + exception.getMessage());
                    reconnectCallback.onRetryRequested(false);
                }
            }
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * org.jivesoftware.smack.ConnectionListener#reconnectingIn(int)
         */
        @Override
        public void reconnectingIn(int seconds) {
            // Only recorded; automatic reconnection is disabled after login, so this is not the
            // retry path.
            d.s.a.f_2.a("XMPPConnection", "reconnectingIn");
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * org.jivesoftware.smack.ConnectionListener#reconnectionFailed(java.lang
         * .Exception)
         */
        @Override
        public void reconnectionFailed(Exception exception) {
            d.s.a.f_2.b("XMPP reconnectionFailed");
            // Handled as a hard failure: the connection is closed, marked failed and retried
            // immediately.
            connection.disconnect();
            setState(STATE_FAILED);
            if (reconnectCallback != null)
                reconnectCallback.onRetryRequested(false);
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * org.jivesoftware.smack.ConnectionListener#reconnectionSuccessful
         * ()
         */
        @Override
        public void reconnectionSuccessful() {
            d.s.a.f_2.a("XMPPConnection", "reconnectionSuccessful");
        }

    }

    ///////////////////////////////////////////////////////////////////////////
    // Configuration
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Configure the connection to the service
     */
    void connect(XMPPService service, String server, int port, String login, String password) {

        // The service argument replaces the one given to the constructor.
        this.service = service;

        // Without a network nothing is built and configured keeps its previous value; only a
        // delayed retry is queued.
        if (!NetUtils.isNetworkAvailable()) {
            service.scheduleReconnect(true);
            return;
        }

        this.chatListener = new ChatCreatedListener();

        XMPPTCPConnectionConfiguration.Builder connectionConfigBuilder = XMPPTCPConnectionConfiguration.builder();
        // With ifpossible, the connection upgrades to TLS when the server offers it and continues
        // unencrypted otherwise.
        connectionConfigBuilder.setSecurityMode(ConnectionConfiguration.SecurityMode.ifpossible);

        // Extension providers are registered globally, so receipt and receipt-request elements
        // parse into DeliveryReceipt and DeliveryReceiptRequest objects. Repeating the
        // registration on each call overwrites the same element and namespace entries.
        ProviderManager.addExtensionProvider(DeliveryReceipt.ELEMENT, "urn:xmpp:receipts", new DeliveryReceipt.Provider());

        ProviderManager.addExtensionProvider(
                DeliveryReceiptRequest.ELEMENT,
                new DeliveryReceiptRequest().getNamespace(), new DeliveryReceiptRequest.Provider());



        // Only the wrapper's delegate factory and its SSLContext reach the configuration. Both are
        // null if the context failed to initialise.
        TlsSocketFactory tlsSocketFactory = new TlsSocketFactory();
        connectionConfigBuilder.setSocketFactory(tlsSocketFactory.delegate);
        connectionConfigBuilder.setCustomSSLContext(tlsSocketFactory.sslContext);
        // The server string serves both as the XMPP domain and as the host to dial, at the given
        // port.
        connectionConfigBuilder.setServiceName(server);
        connectionConfigBuilder.setHost(server);
        connectionConfigBuilder.setPort(port);
        connectionConfigBuilder.setDebuggerEnabled(false);

        // These are static defaults read when a connection is constructed, so they must be set
        // before the new XMPPTCPConnection below. They enable stream management and resumption,
        // which is what lets authenticated report a resumed session.
        XMPPTCPConnection.setUseStreamManagementDefault(true);
        XMPPTCPConnection.setUseStreamManagementResumptionDefault(true);

        this.connection = new XMPPTCPConnection(connectionConfigBuilder
                .build());

        // The listener receives the credentials and the shared reconnectCallback. From here on,
        // state changes come from its Smack callbacks, the tasks, startConnect or disconnect.
        ConnectionEventListener connectionListener = new ConnectionEventListener(login, password, this.reconnectCallback);
        this.connection.addConnectionListener(connectionListener);

        AndFilter packetFilter = new AndFilter(StanzaTypeFilter.MESSAGE);
        this.connection.createPacketCollector((packetFilter));

        // delayed messages are handled here unless they come from offline storage
        StanzaListener delayedStanzaListener = stanza -> {
            // Runs on Smack's async stanza threads for every message stanza. Only the first
            // extension is examined, so a delay element in a later position is not seen, and the
            // reason comparison ignores case. Matches reach processMessage with a null chat, which
            // MessageFlags then records.
            if (!(stanza instanceof Message))
                return;
            if (stanza.getExtensions().size() > 0) {
                boolean val = stanza.getExtensions().get(0) instanceof DelayInformation;
                if (val && !((DelayInformation) stanza.getExtensions().get(0)).getReason().toLowerCase().equals("offline storage"))
                    processMessage(null, (Message) stanza);
            }
        };
        this.connection.addAsyncStanzaListener(delayedStanzaListener, packetFilter);

        // The default interval must be set before getInstanceFor creates this connection's
        // PingManager, which then pings every 30 seconds. A failed ping disconnects and queues one
        // delayed reconnect through the service.
        PingManager.setDefaultPingInterval(30);
        PingManager.getInstanceFor(connection)
                .registerPingFailedListener(() -> {
                    service.disconnect();
                    service.scheduleReconnect(true);
                });

        this.configured = true;
    }

    /**
     * Attempt to connect to the service using the current configuration
     */
    void startConnect() {
        // Returns early while a connect is in progress or the session is authenticated, so
        // repeated calls do not start overlapping ConnectTasks.
        if (isConnectedOrConnecting())
            return;

        if (!this.configured) {
            // Calling before connect(...) sets the state to failed, which notifies the callback,
            // and then throws.
            setState(STATE_FAILED);
            throw new IllegalArgumentException("XMPPConnection not configured");
        }

        if (NetUtils.isNetworkAvailable()) {
            // Connecting is set before the task starts so isConnectedOrConnecting blocks a second
            // start. The task runs on the shared thread pool rather than AsyncTask's serial
            // executor, so it is not queued behind tasks such as DisconnectTask.
            setState(STATE_CONNECTING);
            new ConnectTask(new WeakReference<>(this))
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            service.scheduleReconnect(true);
        }
    }

    /**
     * Update the current connection state to newState
     *
     * @param newState new
     */
    private void setState(int newState) {
        // The callback fires only for a real change and before the field is written, so a callback
        // that calls getState still sees the old value. Repeated writes of the same state, as from
        // ConnectTask's two failure paths, notify once.
        if (service != null && service.getCallback() != null && state != newState) {
            service.getCallback().onStateChanged(newState);
        }
        this.state = newState;
    }

    /**
     * With a null connection the message is dropped and nothing is thrown. A connection that
     * exists but is not connected throws NotConnectedException to the caller.
     */
    void sendMessage(Message message) throws SmackException.NotConnectedException {

        if (this.connection != null) {
            connection.sendStanza(message);
        } else {
            d.s.a.f_2.b("XMPPConnection send message failed, connection == null");
        }
    }
}
