package com.jalberel.bluetooth
