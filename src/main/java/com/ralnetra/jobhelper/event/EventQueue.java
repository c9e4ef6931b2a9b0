/*
 * Singleton work queue that hands EventMessage objects to a pool of background threads. enqueue
 * appends under the queue lock and wakes waiting workers. Each worker removes the head message and
 * calls the listener outside the lock, so several messages can be handled at the same time.
 * destroy stops the workers and drops any pending messages.
 */
package com.ralnetra.jobhelper.event;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 事件队列::单例模式
 */
public class EventQueue {

	private List<EventMessage> queue;
	private static EventQueue instance = null;
	/**
	 * The constructor reassigns this, and the no-argument path passes 5, so getInstance starts
	 * five workers.
	 */
	private static int workerCount = 50;
	public MessageListener listener;
	private Worker[] workers;

	private EventQueue(int workerCount) {
		queue = Collections.synchronizedList(new LinkedList<EventMessage>());
		EventQueue.workerCount = workerCount;
		workers = new Worker[EventQueue.workerCount];
		for (int i = 0; i < EventQueue.workerCount; i++) {
			workers[i] = new Worker(i);
		}
	}

	private EventQueue() {
		this(5);
	}

	public synchronized static EventQueue getInstance() {
		if (instance == null) {
			instance = new EventQueue();
		}
		return instance;
	}

	public void enqueue(EventMessage message) {
		synchronized (queue) {
			if (message != null) {
				queue.add(message);
				queue.notifyAll();
			}
		}
	}

	public void enqueueAll(EventMessage[] messages) {
		synchronized (queue) {
			for (EventMessage message : messages) {
				if (message != null) {
					queue.add(message);
					// notifyAll runs once per added message, but no worker can proceed until this
					// lock is released after the loop.
					queue.notifyAll();
				}
			}
		}
	}


	private class Worker extends Thread {

		private boolean running = true;

		public Worker(int id) {
			// The thread starts as soon as it is constructed, so workers begin polling while the
			// EventQueue constructor is still running.
			start();
		}

		public void stopRunning() {
			this.running = false;
		}

		@Override
		public void run() {
			while (running) {
				EventMessage message = null;
				synchronized (queue) {
					while (running && queue.isEmpty()) {
						try {
							// The timed wait makes each worker recheck running every 20 ms, so
							// stopRunning takes effect without a notify.
							queue.wait(20);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					if (running) {
						message = queue.remove(0);
					}
				}

				// A message taken while no listener is set is dropped.
				if (message != null && listener != null) {
					listener.onMessage(message);
				}
			}
		}
	}


	public void destroy() {
		for (int i = 0; i < EventQueue.workerCount; i++) {
			workers[i].stopRunning();
			workers[i] = null;
		}
		synchronized (queue) {
			queue.clear();
		}
	}

	public interface MessageListener {
		public void onMessage(EventMessage message);
	}

	public void setListener(MessageListener listener) {
		this.listener = listener;
	}
}
